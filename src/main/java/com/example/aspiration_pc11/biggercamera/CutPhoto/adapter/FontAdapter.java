/*
 * Backs a font-picker grid, loading one Typeface per asset name up front in the constructor.
 * getView reuses or inflates a cell and labels it with the name minus its extension, drawn in that
 * typeface. It colours the cell by the selected index, which is -1 until setSelected is called.
 * Taps go to the callback with the position and the full file name.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;

import java.util.ArrayList;

/**
 * Grid of the fonts in R.array.fonts_array (file names under assets/fonts/), each cell showing the
 * font's name in that font. A tap reports (null, position, font name, activity); the selected cell
 * is highlighted.
 */
public class FontAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] fonts;
    private final Typeface[] typefaces;
    private int selected = -1;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> callback;

    public FontAdapter(Activity activity, String[] fonts) {
        this.activity = activity;
        this.fonts = fonts;
        typefaces = new Typeface[fonts.length];
        // Loaded once here so binding never rereads assets. typefaces[i] always matches fonts[i].
        for (int i = 0; i < fonts.length; i++) {
            typefaces[i] = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fonts[i]);
        }
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds all cells so the old highlight is cleared.
        notifyDataSetChanged();
    }

    public void setItemClickCallback(OnClickCallback<ArrayList<String>, Integer, String, Activity> callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.font_grid_item, parent, false);
        }
        TextView txtFont = convertView.findViewById(R.id.txtFont);
        String name = fonts[position];
        // Cuts at the last dot. 'Roboto-Bold.ttf' shows 'Roboto-Bold', 'a.b.ttf' shows 'a.b', and
        // a name without a dot shows whole.
        txtFont.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        txtFont.setTypeface(typefaces[position]);
        txtFont.setBackgroundColor(position == selected ? Color.parseColor("#4149b6") : Color.parseColor("#333333"));
        // Reset on every bind because a recycled cell may have held another position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps are ignored.
                if (callback != null) {
                    callback.onClickCallBack(null, position, fonts[position], activity);
                }
            }
        });
        return convertView;
    }
}
