package com.example.aspiration_pc11.biggercamera.listioner;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Item click with the item's bitmap; the method carries the interface's name.
 */
public interface OnItemClickListner<T> {
    /**
     * position is typed T, so it need not be an int index.
     */
    void OnItemClickListner(View v, T position, Bitmap bitmap);
}
