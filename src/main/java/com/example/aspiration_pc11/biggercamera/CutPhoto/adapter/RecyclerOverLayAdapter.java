/*
 * Binds each drawable id in the given array to one inflated overlay_row cell. The item count is
 * the array length, and no selection is tracked.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.aspiration_pc11.biggercamera.R;

/**
 * Strip of the overlay thumbnails (Constants.overlayArr; position n is drawable "o(n+1)"). Taps are
 * handled by the host's RecyclerItemClickListener.
 */
public class RecyclerOverLayAdapter extends RecyclerView.Adapter<RecyclerOverLayAdapter.ViewHolder> {
    private final Context context;
    private final int[] overlays;

    public RecyclerOverLayAdapter(Context context, int[] overlays) {
        this.context = context;
        this.overlays = overlays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.overlay_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the array directly. Each bind replaces whatever image a recycled
        // holder showed last.
        holder.image.setImageResource(overlays[position]);
    }

    @Override
    public int getItemCount() {
        return overlays.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgOverlay);
        }
    }
}
