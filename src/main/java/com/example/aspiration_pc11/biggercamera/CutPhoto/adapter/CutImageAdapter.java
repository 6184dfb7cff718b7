/*
 * Shows image files, given as paths, as Glide thumbnails in a list. Tapping a row decodes that
 * file into a bitmap scaled down toward screen size and passes the view, position and bitmap to
 * the listener set through setItemClickCallback, which must be set before any tap. The previous
 * and new selected rows are then redrawn via selected_position.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.listioner.OnItemClickListner;

import java.util.ArrayList;

public class CutImageAdapter extends RecyclerView.Adapter<CutImageAdapter.ViewHolder> {

    Context context;
    int path;
    Bitmap bitmap;
    ArrayList<String> arrayList;
    private OnItemClickListner<Integer> mSingleCallback;
    Drawable df;
    private Activity activity;

    /**
     * Position of the last tapped row, starting at 0 before any tap.
     */
    int selected_position = 0;

    public CutImageAdapter(Context context, Activity activity, ArrayList<String> arrayList) {
        this.context = context;
        this.activity = activity;
        this.arrayList = arrayList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cut_image_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        Glide.with(context).load(arrayList.get(position)).into(holder.cutImg);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the tapped row's thumbnail from the same path before the full decode.
                Glide.with(context).load(arrayList.get(position)).into(holder.cutImg);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // This bounds-only pass fills outWidth and outHeight without allocating pixel
                // memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(arrayList.get(position), options);
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                // The target is the screen's longer side, e.g. 1920 on a 1080 by 1920 display, so
                // the sample size depends on the image against that length.
                options.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight,
                        Math.max(metrics.widthPixels, metrics.heightPixels));
                // Must be reset, or the second decode would again return only bounds and no
                // bitmap.
                options.inJustDecodeBounds = false;

                // Decodes sampled down to about the screen size. The result can be null if the file
                // can't be decoded, and it is passed on unchanged.
                Bitmap bitmap = BitmapFactory.decodeFile(arrayList.get(position), options);
                mSingleCallback.OnItemClickListner(v, position, bitmap);

                // Notifying the old row and then the new one makes both rebind, so any per-row
                // selection state refreshes.
                notifyItemChanged(selected_position);
                selected_position = position;
                notifyItemChanged(selected_position);
            }

        });


    }


    public void setItemClickCallback(final OnItemClickListner mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cutImg;
        LinearLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cutImg = (ImageView) itemView.findViewById(R.id.cutImg);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);

        }
    }
}
