/*
 * Backs a grid of background choices, where the first bgImage.length positions are bundled
 * drawables and later positions are file names from the background list of the first entry in
 * SplashActivity.allStickerArrayList. For a remote entry, binding looks for a cached copy under
 * the Preferenc sdcard path plus "/bg/"; if the copy exists it loads the file, otherwise it loads
 * the remote URL and shows a download overlay. Tapping the overlay starts one download at a time,
 * and either outcome rebinds every row so the new cache state shows. Row taps report the choice
 * through the callback from setItemClickCallback, which must be set first.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.Preferenc;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.SplashActivity;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;
import com.example.aspiration_pc11.biggercamera.network.ConnectivityReceiver;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.io.File;
import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    private static final String TAG = "BackgroundAdapter";

    /**
     * When true, each thumbnail and overlay is forced to 100 by 100 pixels; otherwise size is
     * used.
     */
    boolean smallView = false;
    /**
     * Side length in pixels for normal mode; it stays 0 until setLayoutParams is called.
     */
    int size = 0;
    /**
     * Item count given by the caller; it must not exceed bgImage.length plus the remote list
     * length, or binding a remote position reads past that list.
     */
    int arraySize = 0;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;
    Activity context;

    int bgImage[];
    private Preferenc preferenc;
    /**
     * True while no download is running; a download sets it false, and both download callbacks set
     * it true again.
     */
    private boolean isDownloadProgress = true;

    public BackgroundAdapter(Activity context, int []image, int arraySize) {
        this.context = context;
        this.bgImage = image;
        this.arraySize = arraySize;
        preferenc = new Preferenc(context);

    }

    public void setLayoutParams(int size) {
        this.size = size;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.background_image_listrow, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The position argument actually carries the view type, which getItemViewType makes equal
        // to the adapter position.
        view.setId(position);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return arraySize;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Cleared on every bind so a spinner left visible from a finished download is hidden once
        // the rows are rebound.
        viewHolder.downloadProgress.setVisibility(View.GONE);
        if (position < bgImage.length) {
            viewHolder.imgDownload.setVisibility(View.GONE);
            Glide.with(context).load(bgImage[position]).thumbnail(0.1f).apply(new RequestOptions()
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .dontAnimate().fitCenter()).into(viewHolder.imageView);

        } else {
            // Remote entries are offset by the bundled count, e.g. with 10 bundled images position
            // 12 reads remote index 2.
            String url = Constants.backgroundHalfURL + SplashActivity.allStickerArrayList.get(0).getBackground().get(position-bgImage.length);
            Log.e(TAG, "sticker url : " + url);
            // Same directory and file name that the download at the overlay click writes to, so
            // this check finds the finished download.
            File file = new File(preferenc.getString(Constants.sdcardPath) + "/bg/" + SplashActivity.allStickerArrayList.get(0).getBackground().get(position-bgImage.length));

            if (file.exists()) {
                viewHolder.imgDownload.setVisibility(View.GONE);
                Glide.with(context).load(file.getPath()).thumbnail(0.1f).apply(new RequestOptions()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .dontAnimate().fitCenter()).into(viewHolder.imageView);
            } else {
                viewHolder.imgDownload.setVisibility(View.VISIBLE);
                Glide.with(context).load(url).thumbnail(0.1f).apply(new RequestOptions()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .dontAnimate().fitCenter()).into(viewHolder.imageView);

            }
        }

        if (smallView) {
            viewHolder.imageView.getLayoutParams().height = 100;
            viewHolder.imageView.getLayoutParams().width = 100;
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            viewHolder.imgDownload.getLayoutParams().height = 100;
            viewHolder.imgDownload.getLayoutParams().width = 100;


        } else {
            viewHolder.imageView.getLayoutParams().height = size;
            viewHolder.imageView.getLayoutParams().width = size;
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            viewHolder.imgDownload.getLayoutParams().height = size;
            viewHolder.imgDownload.getLayoutParams().width = size;
        }

        // Bundled rows report their position with the literal "null" as the path; remote rows
        // report the cached file path, and a tap on an uncached remote row does nothing.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (position < bgImage.length) {
                    mSingleCallback.onClickCallBack(null, position, "null", context);
                } else {
                    File file = new File(preferenc.getString(Constants.sdcardPath) + "/bg/" + SplashActivity.allStickerArrayList.get(0).getBackground().get(position-bgImage.length));

                    if (file.exists()) {
                        mSingleCallback.onClickCallBack(null, position, file.getPath(), context);
                    }
                }
            }
        });

        // Only remote rows show this overlay, so the offset index below is never negative here.
        viewHolder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectivityReceiver.isConnected()) {
                    if (isDownloadProgress) {
                        // Cleared before the download starts so that a tap on any other overlay
                        // meanwhile gets the "Please wait.." message.
                        isDownloadProgress = false;
                        viewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        String url = Constants.backgroundHalfURL + SplashActivity.allStickerArrayList.get(0).getBackground().get(position-bgImage.length);
                        // Only the directory goes here; the file name is passed separately to the
                        // download call.
                        File file = new File(preferenc.getString(Constants.sdcardPath) + "/bg/");
                        String fileName = SplashActivity.allStickerArrayList.get(0).getBackground().get(position-bgImage.length);

                        Log.e(TAG, "download url : " + url);
                        // The overlay is hidden at once and the spinner stays until the rebind
                        // after the download ends.
                        viewHolder.imgDownload.setVisibility(View.GONE);

                        downloadBackground(url, file.getPath(), fileName);

                    } else {
                        Toast.makeText(context, "Please wait..", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout layout;
        RelativeLayout imgDownload;
        ProgressBar downloadProgress;

        public ViewHolder(View view) {
            super(view);
            imgDownload = view.findViewById(R.id.imgDownload);
            imageView = view.findViewById(R.id.thumbnail_image);
            layout =  view.findViewById(R.id.main);
            downloadProgress = (ProgressBar) view.findViewById(R.id.downloadProgress);
        }
    }

    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Giving each position its own view type means holders are never reused across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void smallView(boolean isSmall) {
        smallView = isSmall;
    }

    /**
     * AndroidNetworking saves the file as destinationPath/filename and calls exactly one of the
     * two listener methods when finished.
     */
    public void downloadBackground(String url, String destinationPath, String filename) {

        AndroidNetworking.download(url, destinationPath, filename)
                .build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        isDownloadProgress = true;
                        // Rebinding every row makes the existence check pass for the new file, so
                        // its overlay disappears and its row becomes selectable.
                        notifyDataSetChanged();
                        Log.e(TAG, "onDownloadComplete: ");

                    }

                    @Override
                    public void onError(ANError error) {
                        isDownloadProgress = true;
                        // The flag is reset on failure too, otherwise no later download could
                        // start.
                        notifyDataSetChanged();
                        Log.e(TAG, "onError: ");
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
