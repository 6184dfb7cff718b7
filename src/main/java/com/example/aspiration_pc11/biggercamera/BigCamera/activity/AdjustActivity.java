/*
 * Loads the photo held in Constants.bitmap and a mask image whose path comes in the intent, and
 * shows the mask as a sticker over the photo. The rotation seekbar turns the clip frame and the
 * zoom seekbar scales the sticker view. When the user presses done, the activity captures llLayout
 * into a bitmap, writes it as a JPEG under the app's folder on external storage and opens
 * ShareimgActivity. The result, its path, the progress dialog and the gallery flag sit in static
 * fields, so their values outlive this instance.
 */
package com.example.aspiration_pc11.biggercamera.BigCamera.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.ShareimgActivity;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.activity.MainActivity;
import com.example.aspiration_pc11.biggercamera.activity.MyImages;
import com.example.aspiration_pc11.biggercamera.network.AdsClass;
import com.example.aspiration_pc11.biggercamera.network.ConnectivityReceiver;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.example.aspiration_pc11.biggercamera.utils.Glob;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdjustActivity extends BaseActivity {
    private static final String TAG = "AdjustActivity";
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.gallary)
    ImageView gallary;
    @BindView(R.id.zoomSeekbar)
    SeekBar zoomSeekbar;
    @BindView(R.id.zoomOut)
    ImageView zoomOut;
    @BindView(R.id.rotateLeft)
    ImageView rotateLeft;
    @BindView(R.id.rotationSeekbar)
    SeekBar rotationSeekbar;
    @BindView(R.id.rotateRight)
    ImageView rotateRight;
    @BindView(R.id.llClipView)
    FrameLayout llClipView;
    @BindView(R.id.llLayout)
    RelativeLayout llLayout;
    @BindView(R.id.mZoomIn)
    ImageView mZoomIn;
    @BindView(R.id.llBottomView)
    LinearLayout llBottomView;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.mBack)
    ImageView mBack;
    @BindView(R.id.done)
    ImageView done;
    @BindView(R.id.llTopView)
    RelativeLayout llTopView;
    @BindView(R.id.clipImageView)
    ImageView clipImageView;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    /**
     * Last rotation in degrees set by the rotation seekbar, within 0 to 360 once the bar is moved.
     */
    private int angle = 90;
    /**
     * Static, so it keeps its last value across launches: taken from the "isGallry" extra, and set
     * to true when the gallery button is tapped.
     */
    public static boolean isGallary;
    public String mask_path;
    /**
     * Holds the most recent captured and trimmed result of createSaveImage.
     */
    public static Bitmap finalEditedBitmapImage;
    public static ProgressDialog progressDilog;
    public Bitmap maskBitmap;
    /**
     * Absolute path of the last JPEG written by saveImage, reset to null when the write fails.
     */
    public static String filePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adjust_image);
        ButterKnife.bind(AdjustActivity.this);
        Intent intent = getIntent();
        if (intent != null) {
            mask_path = intent.getStringExtra("mask_path");
            // The extra key is read as spelled here, so the sender must use the same spelling, and
            // a missing key gives false.
            isGallary = getIntent().getBooleanExtra("isGallry", false);
        }
        // When decoding fails, Constants.scaleMaskBitmap is not reset, so the check below can pass
        // with a mask left by an earlier launch.
        if (mask_path != null) {
            maskBitmap = BitmapFactory.decodeFile(mask_path);
            if (maskBitmap != null) {
                // Width and height are the mask's own, so scaling is 1:1; for a 400x300 mask both
                // factors are 400/400 and 300/300, giving an ARGB_8888 copy of the same size.
                Constants.scaleMaskBitmap = scaleMaskBitmap(maskBitmap, maskBitmap.getWidth(), maskBitmap.getHeight());
            }
        }
        if (Constants.bitmap != null && Constants.scaleMaskBitmap != null) {
            setWidthHeight(llLayout, new Point(Constants.bitmap.getWidth(), Constants.bitmap.getHeight()));
        } else {
            Toast.makeText(this, "File not found...", Toast.LENGTH_SHORT).show();
            // Finishes the activity without calling initView, so no listeners or sticker are set
            // up.
            backpressed();
        }
    }

    private void backpressed() {
        finish();
    }

    /**
     * Draws the source onto a new ARGB_8888 bitmap of the requested size through a scale matrix.
     * For example, 200x100 into 400x300 gives scale factors 2.0 and 3.0.
     */
    private Bitmap scaleMaskBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        canvas.drawBitmap(bitmap, matrix, new Paint());
        return scaledBitmap;
    }

    /**
     * initView runs at once while the observer is alive, not from the layout callback, which only
     * unregisters itself on the first layout pass. If the observer is dead, no views are set up.
     */
    public void setWidthHeight(final View view, Point point) {
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                });
                initView();
            }
        }
    }

    /**
     * Shows the done button and header, puts the photo in imageview and adds the mask as a
     * sticker, then wires the two seekbars.
     */
    private void initView() {
        done.setVisibility(View.VISIBLE);
        headerText.setText("ADJUST");
        imageview.setImageBitmap(Constants.bitmap);
        BitmapDrawable bd = new BitmapDrawable(getResources(), Constants.scaleMaskBitmap);
        stickerView.addSticker(new DrawableSticker(bd), 1);

        // Progress maps directly to degrees of rotation of llClipView, so 0 and 360 give the same
        // orientation.
        rotationSeekbar.setMax(360);
        rotationSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                angle = progress;
                llClipView.setRotation(angle);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Because the scale is 1 + progress / 10, progress 7 gives 1.7 on both axes.
        zoomSeekbar.setMax(15);

        zoomSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress 0..15 maps to scale 1.0..2.5
                float scale = (1f + (float) seekBar.getProgress() / 10);

                // These scale the whole StickerView as a view around its pivot, not the single
                // sticker inside it.
                stickerView.setScaleX(scale);
                stickerView.setScaleY(scale);

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Captures, saves, then opens the share screen. An exception from saveImage stops the sequence
     * before the activity starts.
     */
    private void createSaveImage() {
        // Posted to the UI thread by onViewClicked, so the views are captured on their own thread.
        finalEditedBitmapImage = getMainFrameBitmap(llLayout);
        saveImage(finalEditedBitmapImage);
        // ShareimgActivity starts only after the file is written, so the static filePath and
        // finalEditedBitmapImage already hold the new result.
        Intent intent = new Intent(AdjustActivity.this, ShareimgActivity.class);
        startActivity(intent);
        // A failure before this line is handled by onViewClicked, which dismisses the dialog.
        progressDilog.dismiss();
    }

    private Bitmap getMainFrameBitmap(View v) {
        // Width and height are 0 if llLayout has not been laid out yet, and createBitmap rejects
        // zero sizes. onViewClicked catches the exception and dismisses the dialog.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        // The raw canvas capture is trimmed of its transparent borders before it is returned.
        return createTrimmedBitmap(b);
    }

    private void saveImage(Bitmap finalBitmap) {
        // Logs under the literal tag "TAG", not the class constant.
        Log.v("TAG", "saveImageInCache is called");
        File storageDir = Environment.getExternalStorageDirectory();
        File myDir = new File(storageDir.getAbsolutePath() + "/" + Glob.app_name);
        myDir.mkdirs();
        // The name has one-second resolution, so two saves within the same second share a name,
        // and the second overwrites the first.
        String imagefileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

        File file = new File(myDir, imagefileName);
        file.renameTo(file);
        String mCurrentPhotoPath = "file://" + storageDir.getAbsolutePath() + "/" + Glob.app_name + "/" + imagefileName;
        filePath = storageDir.getAbsolutePath() + "/" + Glob.app_name + "/" + imagefileName;
        Log.d("cache uri=", mCurrentPhotoPath);
        try {
            // FileOutputStream replaces any existing file of that name; JPEG quality 100 is the
            // highest, and the alpha is dropped.
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so it shows in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
            // runOnUiThread runs the toast at once on the UI thread
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(AdjustActivity.this, "Image Saved...", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
            // Rethrown unchecked so the caller's catch in onViewClicked shows the failure toast
            // and dismisses the dialog.
            throw new RuntimeException(e);
        }
    }

    /**
     * With a connection, shows the interstitial from the shared MainActivity.adsClass. When that
     * is null, it creates one and only starts loading, so nothing is shown on that call.
     */
    private void showAds() {
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.adsClass != null) {
                MainActivity.adsClass.showFbInterstitial();
            } else {
                MainActivity.adsClass = new AdsClass(this);
                MainActivity.adsClass.loadFacebookFullscreenAds();
            }
        } else {
            Log.e(TAG, "RewardAd No Internet Connected:");
        }
    }

    @OnClick({R.id.mBack, R.id.gallary, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBack:
                onBackPressed();
                break;
            case R.id.gallary:
                // Marks that the user went to the gallery before MyImages opens.
                isGallary = true;
                Intent intent = new Intent(AdjustActivity.this, MyImages.class);
                startActivity(intent);
                break;
            case R.id.done:
                // The dialog is held in a static field so createSaveImage can dismiss it.
                progressDilog = new ProgressDialog(this);
                progressDilog.setMessage("Loading...");
                progressDilog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDilog.show();
                // The capture is queued on llLayout's handler, so it runs in a later message,
                // after this click handler has returned and the dialog has been shown.
                llLayout.post(new Runnable() {
                    public void run() {

                        try {
                            // The sticker's icons and border are removed before the capture so
                            // they do not appear in the saved image. This runs on the UI thread,
                            // which owns the views.
                            stickerView.removeicon();
                            stickerView.removeBorder();
                            createSaveImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The dialog is dismissed here only on failure; on success
                            // createSaveImage dismisses it.
                            progressDilog.dismiss();
                            Toast.makeText(AdjustActivity.this, "Image not saved...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
}
