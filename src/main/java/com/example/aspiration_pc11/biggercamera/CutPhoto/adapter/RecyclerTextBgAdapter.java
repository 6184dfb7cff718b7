/*
 * Binds each texture id to a text_bg_row cell and tints the background of the cell at the selected
 * index. setSelected rebinds every row, so only one cell is highlighted at a time.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.aspiration_pc11.biggercamera.R;

/**
 * Strip of the text background textures (Constants.textBackgroundIds; position n is drawable "btxtn").
 * Taps are handled by the host's RecyclerItemClickListener; setSelected marks one cell, 500 none.
 */
public class RecyclerTextBgAdapter extends RecyclerView.Adapter<RecyclerTextBgAdapter.ViewHolder> {
    private final Context context;
    private final int[] images;
    private int selected = 500;

    public RecyclerTextBgAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    public void setSelected(int position) {
        selected = position;
        // Every row rebinds, which clears the previous highlight.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.text_bg_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(images[position]);
        // The transparent branch is needed because holders are recycled and may still carry an old
        // highlight.
        holder.image.setBackgroundColor(position == selected ? Color.parseColor("#4149b6") : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgTextBg);
        }
    }
}
