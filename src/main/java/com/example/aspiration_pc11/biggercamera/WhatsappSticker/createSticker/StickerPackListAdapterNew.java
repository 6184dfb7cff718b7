/*
 * Lists sticker packs in a RecyclerView, one row per MagicStickerPack, with title, publisher, a
 * row of sticker previews and an add button. Tapping a row opens StickerPackDetailsActivityNew for
 * that pack's identifier. Tapping the add button on a pack that is not whitelisted hands the pack
 * to the OnAddButtonClickedListener given by the owner. The owner must call
 * setMaxNumberOfStickersInARow once the row width is known, because the count starts at 0 and no
 * previews are drawn until then.
 */
package com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.MagicStickerPack;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class StickerPackListAdapterNew extends RecyclerView.Adapter<StickerPackListItemViewHolderNew> {
    @NonNull
    private final OnAddButtonClickedListener onAddButtonClickedListener;
    /**
     * Stays 0 until setMaxNumberOfStickersInARow is called, and with 0 onBindViewHolder adds no
     * preview images.
     */
    private int maxNumberOfStickersInARow;
    @NonNull
    private List<MagicStickerPack> stickerPacks;
    Uri uri;
   Context context;
    /**
     * Lets the owning screen decide what adding a pack does; the adapter only reports which pack's
     * add button was tapped.
     */
    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(MagicStickerPack stickerPack);
    }

    StickerPackListAdapterNew(Context context, @NonNull List<MagicStickerPack> stickerPacks, @NonNull OnAddButtonClickedListener onAddButtonClickedListener) {
        this.stickerPacks = stickerPacks;
        this.onAddButtonClickedListener = onAddButtonClickedListener;
        this.context = context;
    }
    
    /**
     * A pack with getIsWhitelisted() true gets the "added" icon, no background and no click handler. Any
     * other pack gets the add icon, the theme's selectableItemBackground and a click that goes to
     * the listener.
     */
    private void setAddButtonAppearance(ImageView addButton, final MagicStickerPack stickerPack) {
        if (stickerPack.getIsWhitelisted()) {
            addButton.setImageResource(R.drawable.ic_added);
            addButton.setClickable(false);
            // Clearing the listener and background matters because a recycled row may still carry
            // the ones set for a previous pack that was not whitelisted.
            addButton.setOnClickListener(null);
            addButton.setBackgroundDrawable(null);
        } else {
            addButton.setImageResource(R.drawable.ic_add);
            addButton.setOnClickListener(view -> onAddButtonClickedListener.onAddButtonClicked(stickerPack));
            final TypedValue value = new TypedValue();
            // Resolves the theme attribute to a drawable resource id, so the button gets the
            // theme's standard touch feedback as its background.
            addButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            addButton.setBackgroundResource(value.resourceId);
        }
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final StickerPackListItemViewHolderNew holder, int position) {
        final MagicStickerPack magicStickerPack = stickerPacks.get(position);
        
        Context context = holder.publisherView.getContext();
        holder.publisherView.setText("by " + magicStickerPack.publisher);
        holder.titleView.setText(magicStickerPack.name);
        
        // Each bind replaces the row's listener, so a recycled row opens the pack it now shows,
        // identified by magicStickerPack.identifier.
        holder.container.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), StickerPackDetailsActivityNew.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", magicStickerPack.identifier);
            intent.putExtra("rateshow", false);
            view.getContext().startActivity(intent);
        });
        
        // Recycled rows still hold the previous pack's previews, so they are removed before new
        // ones are added.
        holder.imageRowView.removeAllViews();

        // Draws at most one row's worth: with a limit of 5, a 3-sticker pack gets 3 previews and a
        // 30-sticker pack gets 5.
        int max = Math.min(maxNumberOfStickersInARow, magicStickerPack.getStickers().size());
        for (int i = 0; i < max; i++) {

            SimpleDraweeView sticker = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.sticker_pack_list_item_image, holder.imageRowView, false);


            sticker.setImageURI(magicStickerPack.getSticker(i).getUri());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sticker.getLayoutParams();

            // spread the leftover row width evenly between the preview images
         int  remainingSpace = holder.imageRowView.getMeasuredWidth()      -  (maxNumberOfStickersInARow * holder.imageRowView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size));
            // Example: row width 1080, preview size 200 and 4 per row leave 1080 - 800 = 280, so
            // each of the 3 gaps gets 280 / 3 = 93 px, less the layout's own left and right
            // margins. Before the row is measured its width is 0, the result is negative, and the
            // margins stay as inflated.
            int spaceBetweenEachImage = remainingSpace/ (maxNumberOfStickersInARow - 1);
            spaceBetweenEachImage = spaceBetweenEachImage - layoutParams.leftMargin - layoutParams.rightMargin;
             // The last preview gets no extra margin, so the gaps fall only between images.
             if (i != max-1 && spaceBetweenEachImage > 0) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, spaceBetweenEachImage + layoutParams.rightMargin, layoutParams.bottomMargin);

                sticker.setLayoutParams(layoutParams);
            }
            holder.imageRowView.addView(sticker);
        }
        
        setAddButtonAppearance(holder.addButton, magicStickerPack);
        
    }
    
    @Override
    @NonNull
    public StickerPackListItemViewHolderNew onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new StickerPackListItemViewHolderNew(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_packs_list_item, viewGroup, false));
    }
    
    /**
     * Rebinds every row only when the count actually changes, since both the number of previews
     * and their spacing depend on it.
     */
    void setMaxNumberOfStickersInARow(int maxNumberOfStickersInARow) {
        if (this.maxNumberOfStickersInARow != maxNumberOfStickersInARow) {
            this.maxNumberOfStickersInARow = maxNumberOfStickersInARow;
            notifyDataSetChanged();
        }
    }
}
