/*
 * Holds the views of one sticker pack row, looked up once from the row layout.
 * StickerPackListAdapterNew can then rebind the title, publisher, previews and add button without
 * searching the view tree again.
 */
package com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.R;

 public class StickerPackListItemViewHolderNew extends RecyclerView.ViewHolder {
    View container;
    TextView titleView;
    TextView publisherView;
    ImageView addButton,shareButton;
    LinearLayout imageRowView;
    ImageView tray_image;
    StickerPackListItemViewHolderNew(final View itemView) {
        super(itemView);
        // The whole row is the container, and the adapter makes it the tap target that opens the
        // pack's details.
        container = itemView;
        titleView = (TextView) itemView.findViewById(R.id.sticker_pack_title);
        publisherView = (TextView) itemView.findViewById(R.id.sticker_pack_publisher);
        addButton = (ImageView) itemView.findViewById(R.id.add_button_on_list);
        imageRowView = (LinearLayout) itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        tray_image=(ImageView)itemView.findViewById(R.id.tray_image);
    }
}
