/*
 * Mirrors the children of PasteActivity.txt_stkr_rel as rows in a LinearLayout, in reverse, so the
 * last child, drawn on top, is listed first. Each row's listeners capture the child view itself
 * rather than its index. move reorders the RelativeLayout and then rebuilds every row through
 * getLayoutChild, so the labels and order follow. select toggles the border only on
 * ResizableStickerView and AutofitTextRel children. The static layer field must already be set by
 * PasteActivity, or the list stays empty.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.PasteActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;

/**
 * Layers panel of the paste editor: one row per child of PasteActivity.txt_stkr_rel, topmost
 * first. A tap on a row selects that layer; its Up / Down buttons move it one step in the drawing
 * order.
 */
public class ListFragment extends Fragment {

    /**
     * The layer list, the anchor of the one-time "scroll the layers" hint.
     */
    public static View HintView;

    /**
     * Holds the rows; it is null until onCreateView runs, which getLayoutChild checks for.
     */
    private LinearLayout layerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layer_list_fragment, container, false);
        layerList = view.findViewById(R.id.layer_list);
        // Reassigned on every inflation, so it refers to the view of the instance created last.
        HintView = view.findViewById(R.id.layer_scroll);
        getLayoutChild();
        return view;
    }

    /**
     * Rebuilds the rows from the layer's current children.
     */
    public void getLayoutChild() {
        // Returns quietly if called before the view exists or while there is no layer.
        if (layerList == null || PasteActivity.txt_stkr_rel == null) {
            return;
        }
        // Clearing first keeps a rebuild from adding a second copy of every row.
        layerList.removeAllViews();
        final RelativeLayout layer = PasteActivity.txt_stkr_rel;
        LayoutInflater inflater = LayoutInflater.from(layerList.getContext());
        // Runs from the top child down. The label number is the child index plus one, so with 3
        // children the first row reads 3.
        for (int i = layer.getChildCount() - 1; i >= 0; i--) {
            final View child = layer.getChildAt(i);
            View row = inflater.inflate(R.layout.layer_list_row, layerList, false);
            ImageView thumb = row.findViewById(R.id.layer_thumb);
            TextView name = row.findViewById(R.id.layer_name);
            thumb.setImageBitmap(thumbnail(child));
            // Any child that is not an AutofitTextRel gets the sticker label.
            name.setText(getString(child instanceof AutofitTextRel ? R.string.paste_layer_text : R.string.paste_layer_sticker, i + 1));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(layer, child);
                }
            });
            row.findViewById(R.id.layer_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    move(layer, child, 1);
                }
            });
            row.findViewById(R.id.layer_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    move(layer, child, -1);
                }
            });
            layerList.addView(row);
        }
    }

    private void select(RelativeLayout layer, View selected) {
        for (int i = 0; i < layer.getChildCount(); i++) {
            View v = layer.getChildAt(i);
            // Compares by identity; every other child gets its border hidden.
            boolean on = v == selected;
            if (v instanceof ResizableStickerView) {
                ((ResizableStickerView) v).setBorderVisibility(on);
            } else if (v instanceof AutofitTextRel) {
                ((AutofitTextRel) v).setBorderVisibility(on);
            }
        }
    }

    /**
     * Moves the child by step places in the drawing order (+1 = one layer up).
     */
    private void move(RelativeLayout layer, View child, int step) {
        int index = layer.indexOfChild(child);
        int target = index + step;
        // Up on the top layer or Down on the bottom does nothing. For example, with 3 children,
        // index 2 plus 1 is 3, which is out of range.
        if (target < 0 || target >= layer.getChildCount()) {
            return;
        }
        // A view can have only one parent, so it is removed before being added again. For [A,B,C],
        // moving A up gives [B,C] and then [B,A,C].
        layer.removeView(child);
        layer.addView(child, target);
        // Rebuilds the rows so their order and numbers match the new drawing order.
        getLayoutChild();
    }

    private static Bitmap thumbnail(View child) {
        // A child not yet laid out has zero size, and createBitmap rejects zero sizes, so that row
        // shows no thumbnail.
        if (child.getWidth() <= 0 || child.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the child's current look at full size, including its border if one is showing.
        child.draw(new Canvas(bitmap));
        return bitmap;
    }
}
