/*
 * Shows one sticker category in a RecyclerView and fetches server stickers on demand. Each bind
 * chooses by position and by whether the file exists under the sdcard path stored in Preferenc: a
 * bundled drawable, a local file, or a server thumbnail with a download button. A download-button
 * tap claims the single download slot, shows the spinner and starts AndroidNetworking. Completion
 * or error frees the slot and rebinds every row, and the rebind finds the new file and switches
 * that row to the local copy.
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
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;
import com.example.aspiration_pc11.biggercamera.network.ConnectivityReceiver;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid or strip of one sticker category. Positions below stickerImage.length are bundled
 * drawables; later positions are the category's server file names (index position -
 * stickerImage.length), downloaded into sdcardPath/sticker/folder/. A tap on a bundled sticker
 * calls back with "" (the receiver builds the drawable name from the position), on a downloaded one
 * with its file path; a server sticker not yet downloaded shows a download button instead.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private static final String TAG = "StickerAdapter";

    /**
     * When true, every cell is 100 px square, overriding size.
     */
    boolean smallView = false;
    /**
     * Cell side in px set by setLayoutParams. It stays 0 until that is called.
     */
    int size = 0;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;
    Activity context;
    int stickerImage[];
    private List<String> onlineStickers;
    private String folder;
    private Preferenc preferenc;
    /**
     * Only one download runs at a time; reset by the download callbacks.
     */
    private boolean isDownloadProgress = true;

    public StickerAdapter(Activity context, int[] stickerImage, List<String> onlineStickers, String folder, int category) {
        this.context = context;
        this.stickerImage = stickerImage;
        this.onlineStickers = onlineStickers;
        this.folder = folder;
        // Kept so the sticker root path can be read on every stickerFile call.
        preferenc = new Preferenc(context);
    }

    public void setLayoutParams(int size) {
        this.size = size;
    }

    public void smallView(boolean isSmall) {
        smallView = isSmall;
    }

    public void setItemClickCallback(final OnClickCallback mSingleCallback) {
        this.mSingleCallback = mSingleCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_image_listrow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Bundled stickers come first, then server names. A null list means bundled stickers only.
        return stickerImage.length + (onlineStickers == null ? 0 : onlineStickers.size());
    }

    private String serverName(int position) {
        // Valid only for server positions. With 20 bundled stickers, position 23 is online entry
        // 3.
        return onlineStickers.get(position - stickerImage.length);
    }

    private File stickerFile(int position) {
        // The directory is read from preferences on each call, so a changed sdcardPath takes
        // effect on the next bind.
        return new File(preferenc.getString(Constants.sdcardPath) + "/sticker/" + folder + "/" + serverName(position));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int adapterPosition) {
        // The holder's adapter position is captured as final for the click listeners below.
        final int position = viewHolder.getAdapterPosition();
        // Hidden on each bind, so the rebind after a download or error clears the spinner.
        viewHolder.downloadProgress.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .dontAnimate().fitCenter();
        if (position < stickerImage.length) {
            viewHolder.imgDownload.setVisibility(View.GONE);
            Glide.with(context).load(stickerImage[position]).apply(options).into(viewHolder.imageView);
        } else {
            File file = stickerFile(position);
            if (file.exists()) {
                viewHolder.imgDownload.setVisibility(View.GONE);
                Glide.with(context).load(file.getPath()).apply(options).into(viewHolder.imageView);
            } else {
                // Not downloaded yet: the thumbnail is loaded from the same server URL the
                // download uses, and the download button is shown.
                String url = Constants.stickerHalfURL + folder + "/" + serverName(position);
                viewHolder.imgDownload.setVisibility(View.VISIBLE);
                Glide.with(context).load(url).apply(options).into(viewHolder.imageView);
            }
        }

        // 100 is raw pixels, not dp. The image and the download overlay both get this same square
        // size.
        int cell = smallView ? 100 : size;
        viewHolder.imageView.getLayoutParams().height = cell;
        viewHolder.imageView.getLayoutParams().width = cell;
        viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewHolder.imgDownload.getLayoutParams().height = cell;
        viewHolder.imgDownload.getLayoutParams().width = cell;

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bundled stickers report an empty path. Server stickers report only once their
                // file exists, so a tap on a row that is not yet downloaded does nothing.
                if (position < stickerImage.length) {
                    mSingleCallback.onClickCallBack(null, position, "", context);
                } else {
                    File file = stickerFile(position);
                    if (file.exists()) {
                        mSingleCallback.onClickCallBack(null, position, file.getPath(), context);
                    }
                }
            }
        });

        viewHolder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    // While another download runs, a tap only shows a toast.
                    if (isDownloadProgress) {
                        isDownloadProgress = false;
                        viewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        viewHolder.imgDownload.setVisibility(View.GONE);
                        String url = Constants.stickerHalfURL + folder + "/" + serverName(position);
                        Log.e(TAG, "download url : " + url);
                        // The library takes the target directory and file name separately, which
                        // matches the path stickerFile reads back.
                        downloadSticker(url, stickerFile(position).getParent(), serverName(position));
                    } else {
                        Toast.makeText(context, "Please wait..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Completion and error both free the download slot and rebind the rows, which rechecks the
     * files.
     */
    private void downloadSticker(String url, String destinationPath, String fileName) {
        AndroidNetworking.download(url, destinationPath, fileName)
                .build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The slot is freed first, then every row rebinds and rechecks its file.
                        isDownloadProgress = true;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError error) {
                        isDownloadProgress = true;
                        notifyDataSetChanged();
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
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
            layout = view.findViewById(R.id.main);
            downloadProgress = view.findViewById(R.id.downloadProgress);
        }
    }
}
