package com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment;

/**
 * Callback for a chosen snap filter, giving its style, the selected position and a name.
 */
public interface GetSnapListener {
    void onSnapFilter(int filter_stype, int selectedUserPosition, String name);
}
