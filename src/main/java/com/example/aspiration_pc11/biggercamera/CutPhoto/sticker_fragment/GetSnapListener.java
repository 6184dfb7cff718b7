package com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment;

/**
 * Callback for a chosen sticker, giving its position, its category's code and its file path.
 */
public interface GetSnapListener {
    void onSnapFilter(int position, int stickerCode, String filePath);
}
