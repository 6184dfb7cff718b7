/*
 * Shows one RecyclerView row per category name, with the icon taken from selectedIcons for the
 * selected index and from normalIcons for every other row. A tap on a row moves the selection and
 * rebinds both affected rows so their icons swap. It then passes the index and name to the
 * registered callback, with a null list and the context cast to Activity. The three arrays are
 * indexed in parallel, but the row count comes from names alone.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;

import java.util.ArrayList;

/**
 * Strip of sticker categories: icon and name per category, the picked one shown with its selected
 * icon. A tap reports the category index (and its name) to the callback.
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.ViewHolder> {

    private final Context context;
    private final String[] names;
    private final int[] normalIcons;
    private final int[] selectedIcons;
    /**
     * Index of the highlighted row, starting at the first category. Tapping the row that is
     * already selected still notifies the adapter and fires the callback.
     */
    private int selected = 0;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    public StickerCategoryAdapter(Context context, String[] names, int[] normalIcons, int[] selectedIcons) {
        this.context = context;
        this.names = names;
        this.normalIcons = normalIcons;
        this.selectedIcons = selectedIcons;
    }

    public void setItemClickCallback(OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_category_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int index = holder.getAdapterPosition();
        // selectedIcons and normalIcons must be at least as long as names, or this index goes out
        // of range.
        holder.icon.setImageResource(index == selected ? selectedIcons[index] : normalIcons[index]);
        holder.name.setText(names[index]);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is notified as well as the new one so it falls back to its normal
                // icon; when previous equals index, the same row is simply notified twice.
                int previous = selected;
                selected = index;
                notifyItemChanged(previous);
                notifyItemChanged(selected);
                if (mSingleCallback != null) {
                    // The context given to the constructor must be an Activity for this cast to
                    // succeed.
                    mSingleCallback.onClickCallBack(null, index, names[index], (Activity) context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        LinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.category_layout);
            icon = view.findViewById(R.id.category_icon);
            name = view.findViewById(R.id.category_name);
        }
    }
}
