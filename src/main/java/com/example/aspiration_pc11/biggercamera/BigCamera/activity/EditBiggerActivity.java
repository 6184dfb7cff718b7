/*
 * Lets the user trace a region over Constants.bitmap with DrawingView, preview it as a cut-out,
 * and hand the result to AdjustActivity. Touching the DrawingView moves the top and bottom bars
 * out of the way through ICallback, and releasing brings them back; the seek bar sets the brush
 * width. The preview and done buttons both read the drawn mask, resize it to the source bitmap's
 * dimensions and apply it with a DST_IN blend. Done then runs CutOutTask, which trims and stores
 * the result off the UI thread and passes the returned path on. The fields mask and updated are
 * shared between the click handler and that task.
 */
package com.example.aspiration_pc11.biggercamera.BigCamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.CutPhoto.model.ICallback;
import com.example.aspiration_pc11.biggercamera.BigCamera.view.DrawingView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.activity.MainActivity;
import com.example.aspiration_pc11.biggercamera.network.AdsClass;
import com.example.aspiration_pc11.biggercamera.network.ConnectivityReceiver;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.example.aspiration_pc11.biggercamera.utils.Utils;

public class EditBiggerActivity extends BaseActivity {
    private static final String TAG = "EditBiggerActivity";
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.drawingview)
    DrawingView drawingview;
    @BindView(R.id.llLayout)
    RelativeLayout llLayout;
    @BindView(R.id.llReset)
    ImageView llReset;
    @BindView(R.id.Seekbar)
    SeekBar Seekbar;
    @BindView(R.id.Size)
    TextView Size;
    @BindView(R.id.mCut)
    ImageView mCut;
    @BindView(R.id.mErase)
    ImageView mErase;
    @BindView(R.id.mPng)
    ImageView mPng;
    @BindView(R.id.llBottomView)
    LinearLayout llBottomView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.isProgressView)
    RelativeLayout isProgressView;
    @BindView(R.id.llTopView)
    RelativeLayout llTopView;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.pngImage)
    ImageView pngImage;
    @BindView(R.id.pngImageShow)
    ImageView pngImageShow;
    @BindView(R.id.done)
    ImageView done;
    @BindView(R.id.mBack)
    ImageView mBack;
    /**
     * Mask drawn by the user and resized to the source bitmap; CutOutTask recycles it once its
     * result path is known.
     */
    private Bitmap mask;
    /**
     * Masked cut-out; written by the preview button and again by CutOutTask, which trims it and
     * later recycles it.
     */
    public Bitmap updated;

    /**
     * Brush width; starts at 50 and then follows the seek bar's progress.
     */
    private int stroke = 50;
    /**
     * Path returned by Utils.tempPath for the trimmed cut-out; a null value is what CutOutTask
     * treats as failure.
     */
    private String mask_path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cliping_fragment);
        ButterKnife.bind(this);
        showAds();
        init();
    }

    private void init() {
        // The change listener is attached further down, after this call, so only later seek bar
        // moves reach drawingview.setStroke.
        Seekbar.setProgress(stroke);
        imageview.setImageBitmap(Constants.bitmap);
        headerText.setText("BIG CAMERA");
        // While a finger is down the top bar slides up and the bottom bar slides down; lifting the
        // finger reverses both.
        drawingview.iCallback=new ICallback() {
            @Override
            public void onTouchEvent() {
                slideUpTopView(llTopView);
                slideDownBottomView(llBottomView);
            }

            @Override
            public void onTouchUpEvent() {
                slideDownTopView(llTopView);
                slideUpBottomView(llBottomView);
            }
        };

        Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                stroke = progress;
                drawingview.setStroke(stroke);
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }
        });
    }

    /**
     * Returns a copy of bitmap that keeps only the pixels where mask is opaque. The result takes
     * mask's size and bitmap is drawn at the origin. DST_IN then multiplies each pixel's alpha by
     * the mask's alpha: a fully transparent mask pixel clears the pixel, and a half-opaque one
     * halves its alpha. Any part of bitmap beyond mask's bounds is cut off.
     */
    public Bitmap mask(Bitmap bitmap, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setDither(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        mCanvas.drawBitmap(mask, 0, 0, maskPaint);
        return result;
    }

    /**
     * Draws front over a copy of back, offset by half the width difference on both axes; height is
     * not considered. The difference is halved with integer arithmetic before it becomes a float,
     * so a back of width 500 and a front of width 301 give 199 / 2 = 99, and front is drawn at
     * (99, 99).
     */
    public static Bitmap mergeToPin(Bitmap back, Bitmap front) {
        Bitmap result = Bitmap.createBitmap(back.getWidth(), back.getHeight(), back.getConfig());
        Canvas canvas = new Canvas(result);
        int widthBack = back.getWidth();
        int widthFront = front.getWidth();
        float move = (widthBack - widthFront) / 2;
        canvas.drawBitmap(back, 0f, 0f, null);
        canvas.drawBitmap(front, move, move, null);
        return result;
    }

    /**
     * Moves the view up by its own height over 300 ms; fillAfter keeps it drawn at the end
     * position once the animation stops. slideDownTopView runs the same move in reverse, bringing
     * the view back to its laid-out place.
     */
    public void slideUpTopView(final View view) {
        view.setVisibility(View.VISIBLE);
        Animation animate = new TranslateAnimation(0, 0, 0, -view.getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDownTopView(final View view) {
        Animation animate = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Slides the view from one height below its laid-out position back into place;
     * slideDownBottomView is the reverse.
     */
    public void slideUpBottomView(final View view) {
        view.setVisibility(View.VISIBLE);
        Animation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDownBottomView(final View view) {
        Animation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }


    @OnClick({R.id.llReset, R.id.mCut, R.id.mErase, R.id.mPng, R.id.done, R.id.mBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llReset:
                // Clears the erase and preview button backgrounds, returns to the drawing layers,
                // wipes the drawn path and leaves erase mode.
                mErase.setBackgroundResource(0);
                mPng.setBackgroundResource(0);

                pngImage.setVisibility(View.GONE);
                pngImageShow.setVisibility(View.GONE);
                imageview.setVisibility(View.VISIBLE);
                drawingview.setVisibility(View.VISIBLE);
                drawingview.clearCanvas();
                drawingview.setDisableErase(this);

                break;
            case R.id.mCut:
                // Highlights only the cut icon, shows the source and drawing layers and turns
                // erase off.
                mCut.setImageResource(R.drawable.ic_cut_select_big);
                mErase.setImageResource(R.drawable.ic_erase_unselect);
                mPng.setImageResource(R.drawable.ic_preview_unselect);
                pngImage.setVisibility(View.GONE);
                pngImageShow.setVisibility(View.GONE);
                imageview.setVisibility(View.VISIBLE);
                drawingview.setVisibility(View.VISIBLE);
                drawingview.setDisableErase(this);
                break;
            case R.id.mErase:
                // Highlights only the erase icon and switches the drawing view into erase mode.
                mCut.setImageResource(R.drawable.ic_cut_unselect);
                mErase.setImageResource(R.drawable.ic_erase_select);
                mPng.setImageResource(R.drawable.ic_preview_unselect);
                pngImage.setVisibility(View.GONE);
                pngImageShow.setVisibility(View.GONE);
                imageview.setVisibility(View.VISIBLE);
                drawingview.setVisibility(View.VISIBLE);
                drawingview.setEraseMode();
                break;
            case R.id.mPng:
                mCut.setImageResource(R.drawable.ic_cut_unselect);
                mErase.setImageResource(R.drawable.ic_erase_unselect);
                mPng.setImageResource(R.drawable.ic_preview_select);
                // The mask is resized to Constants.bitmap's width and height before masking,
                // because mask() sizes its result from the mask and draws the source at the
                // origin.
                mask = drawingview.getFinalBitmap();
                drawingview.setVisibility(View.GONE);
                mask = resizeBitmap(mask, Constants.bitmap.getWidth(), Constants.bitmap.getHeight());
                updated = mask(Constants.bitmap, mask);

                // Only the preview layers stay visible; drawingview was hidden above.
                pngImage.setVisibility(View.VISIBLE);
                imageview.setVisibility(View.GONE);
                pngImageShow.setVisibility(View.VISIBLE);
                pngImageShow.setImageBitmap(updated);
                break;
            case R.id.done:

                // Switches back to the drawing layers before the mask is read; the trimming and
                // storing are left to CutOutTask.
                drawingview.setDisableErase(this);
                pngImage.setVisibility(View.GONE);
                pngImageShow.setVisibility(View.GONE);
                imageview.setVisibility(View.VISIBLE);
                drawingview.setVisibility(View.VISIBLE);
                mask = drawingview.getFinalBitmap();
                mask = resizeBitmap(mask, Constants.bitmap.getWidth(), Constants.bitmap.getHeight());

                new CutOutTask().execute();
                break;
            case R.id.mBack:
                onBackPressed();
                break;
        }
    }



    /**
     * When connected, shows the interstitial held in MainActivity.adsClass, or creates one and
     * starts loading it if none exists yet; offline it only logs.
     */
    private void showAds() {
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.adsClass != null) {
                MainActivity.adsClass.showFbInterstitial();
            } else {
                MainActivity.adsClass = new AdsClass(EditBiggerActivity.this);
                MainActivity.adsClass.loadFacebookFullscreenAds();

            }
        } else {
            Log.e(TAG, "RewardAd No Internet Connected:");
        }

    }

    /**
     * Does the masking, trimming and storing in the background so they do not block the UI;
     * expects mask to be set by the done button before execute is called.
     */
    public class CutOutTask extends AsyncTask<Void, Void, String> {
        public CutOutTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset so that a path left over from an earlier run cannot be mistaken for this run's
            // result.
            mask_path = null;
            isProgressView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the UI thread and touches only bitmaps and the mask_path field, not views.
            updated = mask(Constants.bitmap,mask );
            int[] pixels = new int[updated.getHeight() * updated.getRowBytes()];
            if (updated != null) {
                // createTrimmedBitmap replaces updated, and the path is taken from that trimmed
                // version.
                updated = BaseActivity.createTrimmedBitmap(updated);
                mask_path = Utils.tempPath(updated);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Back on the UI thread, the progress overlay is hidden first.
            progressBar.setVisibility(View.GONE);
            isProgressView.setVisibility(View.GONE);

            // Both bitmaps are recycled before moving on, since only mask_path is passed forward;
            // the isRecycled checks keep recycle from being called on a bitmap that is already
            // recycled.
            if(mask!=null&&!mask.isRecycled()){
                mask.recycle();
            }

            if(updated!=null&&!updated.isRecycled()){
                updated.recycle();
            }
            // A null path shows a short toast and keeps the user on this screen. Otherwise
            // AdjustActivity receives the path as the "mask_path" extra, and this activity
            // finishes.
            if (mask_path == null) {
                Toast.makeText(EditBiggerActivity.this, "DrawPath", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(EditBiggerActivity.this, AdjustActivity.class);
                intent.putExtra("mask_path", mask_path);
                startActivity(intent);
                EditBiggerActivity.this.finish();
            }

        }
    }


}
