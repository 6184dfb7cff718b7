package com.example.aspiration_pc11.biggercamera.listioner;

/**
 * Asks the paste editor to add the cut image (EraseActivity.smoothBitmap) as a sticker.
 */
public interface OnSetImageSticker {
    /**
     * Neither method receives the image; implementations read the shared field.
     */
    void ongetSticker();

    void ongetCutSticker();
}
