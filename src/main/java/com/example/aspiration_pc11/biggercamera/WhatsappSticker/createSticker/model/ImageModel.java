package com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker.model;

/**
 * Selection state of the sticker grid in StickerPackDetailsActivityNew: selected is true while at
 * least one sticker is collected for delete or share.
 */
public class ImageModel {
    /**
     * Static: one flag for the whole process, not one per grid or activity instance.
     */
    public static boolean selected;

    public static void setSelected(boolean selected) {
        ImageModel.selected = selected;
    }
}
