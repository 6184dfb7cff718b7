package com.example.aspiration_pc11.biggercamera.CutPhoto.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.BackgroundAdapter;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.SplashActivity;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.util.ArrayList;

/**
 * The paste screen's background list: the bundled backgrounds (Constants.backgroundIds) followed by the
 * content server's (downloaded on demand by BackgroundAdapter). orientation 1 is a horizontal strip,
 * any other value a three-column grid. A pick decodes the image into Constants.bitmap and
 * broadcasts &lt;package&gt;.USER_ACTION, which PasteActivity's receiver applies as the background.
 * Like MainStickerFragment, its constructor also keeps orientation in the arguments Bundle, which
 * a recreated instance reads back.
 */
@SuppressLint("ValidFragment")
public class MainBackgroundFragment extends Fragment {
    private int orientation;

    /** There is one background category, so category is not used. */
    public MainBackgroundFragment(int orientation, int category) {
        this.orientation = orientation;
        Bundle args = new Bundle();
        args.putInt("orientation", orientation);
        setArguments(args);
    }

    /**
     * The platform uses this constructor when it recreates the fragment. orientation then comes
     * from the arguments; without arguments it stays 0, which gives the grid.
     */
    public MainBackgroundFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainbackground_fragment, container, false);
        if (getArguments() != null) {
            orientation = getArguments().getInt("orientation");
        }
        RecyclerView recyclerView = view.findViewById(R.id.background_recyclerview);

        // Any failure reading the catalogue, such as an empty or null list, leaves only the
        // bundled backgrounds.
        int serverCount = 0;
        try {
            serverCount = SplashActivity.allStickerArrayList.get(0).getBackground().size();
        } catch (Exception e) {
            // catalogue not loaded: bundled backgrounds only
        }
        // Positions below backgroundIds.length are the bundled backgrounds. The rest are the
        // server's, in catalogue order.
        BackgroundAdapter adapter = new BackgroundAdapter(getActivity(), Constants.backgroundIds, Constants.backgroundIds.length + serverCount);
        if (orientation == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            adapter.smallView(true);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // Each cell is a third of the screen width, matching the 3 grid columns.
            adapter.setLayoutParams(getResources().getDisplayMetrics().widthPixels / 3);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer position, String path, Activity activity) {
                // Bundled backgrounds come with the path "null", downloaded ones with their file.
                if (path.equals("null")) {
                    // Here position indexes backgroundIds directly.
                    Constants.bitmap = BitmapFactory.decodeResource(activity.getResources(), Constants.backgroundIds[position]);
                } else {
                    // decodeFile returns null for a missing or unreadable file. Constants.bitmap
                    // is then null and nothing is broadcast.
                    Constants.bitmap = BitmapFactory.decodeFile(path);
                }
                if (Constants.bitmap != null) {
                    // The receiver reads the image from Constants.bitmap, so it must be set before
                    // this broadcast. The action must match the receiver's filter.
                    Intent intent = new Intent(activity.getPackageName() + ".USER_ACTION");
                    intent.putExtra("cutsticker", false);
                    activity.sendBroadcast(intent);
                }
            }
        });
        return view;
    }
}
