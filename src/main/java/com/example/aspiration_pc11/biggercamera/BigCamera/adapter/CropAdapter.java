/*
 * Lists crop chips from three parallel arrays: labels, plain icons and selected icons, one item
 * per label. A tap stores the holder's live position in selectedPosition and rebinds every item,
 * so only that item shows its selected icon. It then hands the optional callback a fresh list of
 * all labels, the position, that label and the activity given to the constructor. Taps change the
 * selection even when no callback has been set.
 */
package com.example.aspiration_pc11.biggercamera.BigCamera.adapter;

import android.app.Activity;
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
import java.util.Arrays;

/**
 * Row of crop ratio chips. The chosen chip shows its selected icon; a tap reports
 * (all labels, position, the chip's label, activity).
 */
public class CropAdapter extends RecyclerView.Adapter<CropAdapter.ViewHolder> {

    private final int[] cropImage;
    private final int[] cropImageSelected;
    private final String[] cropText;
    private final Activity context;
    /**
     * -1 matches no position, so every chip starts with its plain icon.
     */
    private int selectedPosition = -1;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    /**
     * The arrays are kept as given, not copied. Both icon arrays need at least cropText.length
     * entries, or binding a later position throws ArrayIndexOutOfBoundsException.
     */
    public CropAdapter(int[] cropImage, int[] cropImageSelected, String[] cropText, Activity context) {
        this.cropImage = cropImage;
        this.cropImageSelected = cropImageSelected;
        this.cropText = cropText;
        this.context = context;
    }

    public void setItemClickCallback(OnClickCallback<ArrayList<String>, Integer, String, Activity> callback) {
        mSingleCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Example: after a tap on position 2, selectedPosition is 2, so item 2 gets
        // cropImageSelected[2] and each other item i gets cropImage[i].
        holder.cropIcon.setImageResource(position == selectedPosition ? cropImageSelected[position] : cropImage[position]);
        holder.cropLabel.setText(cropText[position]);
        holder.cropItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener outlives this bind and the holder may be recycled, so the live
                // adapter position is read instead of the bound one. A holder between layouts
                // reports NO_POSITION, and that tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = pos;
                // A full rebind is what returns the previously chosen chip to its plain icon.
                notifyDataSetChanged();
                if (mSingleCallback != null) {
                    // A new ArrayList each tap, so the receiver can change it without touching
                    // cropText.
                    mSingleCallback.onClickCallBack(new ArrayList<>(Arrays.asList(cropText)), pos, cropText[pos], context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the labels alone.
        return cropText.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cropItem;
        ImageView cropIcon;
        TextView cropLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            cropItem = itemView.findViewById(R.id.cropItem);
            cropIcon = itemView.findViewById(R.id.cropIcon);
            cropLabel = itemView.findViewById(R.id.cropLabel);
        }
    }
}
