/*
 * Holds one sticker cell's preview image and its check mark, looked up once from the cell layout
 * so the preview adapter can set the image, size and selection without repeated findViewById
 * calls.
 */
package com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.aspiration_pc11.biggercamera.R;
import com.facebook.drawee.view.SimpleDraweeView;

 public class StickerPreviewViewHolderNew extends RecyclerView.ViewHolder {
     public SimpleDraweeView stickerPreviewView;
     public ImageView ic_check;
     StickerPreviewViewHolderNew(final View itemView) {
         super(itemView);
         stickerPreviewView = (SimpleDraweeView) itemView.findViewById(R.id.sticker_preview);
         ic_check = (ImageView) itemView.findViewById(R.id.checkdelete);
     }
}
