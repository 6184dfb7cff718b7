/*
 * Lets the user crop the picture handed over in the shared Constants.bitmap, then sends the result
 * on to the next editing screen. onCreate reads the intent flags, fits the bitmap to the screen
 * with resizeBitmap, and shows it in the crop view. It also builds a horizontal list of seven
 * aspect-ratio choices whose click callback locks the crop frame to that ratio. The Save and Skip
 * buttons pick the next activity from isCutPhoto, isAddbgSticker and the static
 * MainActivity.isDslr and MainActivity.isClr flags, and images travel between screens through
 * Constants.bitmap rather than in the intent. An ad is shown or loaded both on entry and on Back.
 */
package com.example.aspiration_pc11.biggercamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.example.aspiration_pc11.biggercamera.BigCamera.activity.EditBiggerActivity;
import com.example.aspiration_pc11.biggercamera.BigCamera.adapter.CropAdapter;
import com.example.aspiration_pc11.biggercamera.ColorSplash.activity.ColorSplashActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.EraseActivity;
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.BlurActivity;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import com.example.aspiration_pc11.biggercamera.network.AdsClass;
import com.example.aspiration_pc11.biggercamera.network.ConnectivityReceiver;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.util.ArrayList;

public class CropActivity extends BaseActivity {

    private static final String TAG = "CropActivity";

    @BindView(R.id.cropimage)
    CropImageView cropimage;

    @BindView(R.id.my_recycler_view)
    RecyclerView cropRecyclerView;

    private CropAdapter cropAdapter;
    @BindView(R.id.toolbarTitle)
    CBTextView toolbarTitle;
    @BindView(R.id.skip)
    CBTextView skip;

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.footer)
    RelativeLayout footer;
    @BindView(R.id.btnSave)
    ImageView btnSave;
    @BindView(R.id.my_toolbar)
    LinearLayout myToolbar;

    /**
     * The three arrays are parallel: index i gives the normal icon, the selected icon and the
     * label for ratio choice i. The callback's switch relies on the same order.
     */
    private int[] cropImage = {R.drawable.ic_3_2, R.drawable.ic_4_3, R.drawable.ic_5_4, R.drawable.ic_1_1, R.drawable.ic_4_5, R.drawable.ic_3_4, R.drawable.ic_2_3};
    private int[] cropImageSelected = {R.drawable.select_3_2, R.drawable.select_4_3, R.drawable.select_5_4, R.drawable.select_1_1, R.drawable.select_4_5, R.drawable.select_3_4, R.drawable.select_2_3};
    private String[] cropText = {"3:2", "4:3", "5:4", "1:1", "4:5", "3:4", "2:3"};
    /**
     * Taken from the intent's "Path" extra; this class only forwards it to the next activity and
     * never reads the file itself.
     */
    String imagePath;
    OnSetImageSticker getSticker;
    /**
     * Intent flags. isAddbgSticker, like isCutPhoto, routes Save and Skip to EraseActivity.
     * isAddsticker is passed on to EraseActivity and also returned from onActivityResult.
     */
    boolean isAddbgSticker, isAddsticker;
    /**
     * Working image: onCreate takes it from Constants.bitmap, replaces it with its screen-fitted
     * copy, and shows that copy in the crop view.
     */
    Bitmap bitmap;
    String value;
    /**
     * Static reference to the most recent instance, set in onCreate and cleared in onDestroy.
     */
    public static CropActivity cropActivity;
    float screenWidth, screenHeight;
    private boolean isCutPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The full-screen flag is applied to the window before super.onCreate and before the
        // layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the platform rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop_image);
        // Binding runs after setContentView so the @BindView lookups find the inflated views; a
        // missing id fails here.
        ButterKnife.bind(this);

        cropActivity = this;
        showAds();
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("Path");
            isCutPhoto=getIntent().getBooleanExtra(Constants.IsCutPhoto,false);
            // These choices are written into shared static fields of MainActivity, so they outlive
            // this screen and are read again by onViewClicked.
            MainActivity.isDslr = getIntent().getBooleanExtra(Constants.IsDSLR, false);
            MainActivity.isClr = getIntent().getBooleanExtra(Constants.ISCLR, false);
            isAddbgSticker = getIntent().getBooleanExtra("isAddbgSticker", false);
            isAddsticker = getIntent().getBooleanExtra(Constants.IsAddSticker, false);
            // The bitmap comes from the shared static slot, not the intent, so it must be set
            // before this activity starts; resizeBitmap reads its size straight away.
            bitmap = Constants.bitmap;

            // forcal defaults to 37 when absent and is subtracted from the display height before
            // fitting, so a 1920 px display height becomes 1883 px.
            int forcal = getIntent().getIntExtra("forcal", 37);
            bitmap = resizeBitmap(bitmap, forcal);
        }

        toolbarTitle.setText("Crop Image");
        skip.setText("Skip");
        btnSave.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
        cropimage.setImageBitmap(bitmap);
        setAdapter();


    }

    /**
     * set crop Adapter
     */
    private void setAdapter() {

        // The list's own size does not depend on its contents, which lets RecyclerView skip a
        // relayout when items change.
        cropRecyclerView.setHasFixedSize(true);
        cropAdapter = new CropAdapter(cropImage, cropImageSelected, cropText, CropActivity.this);
        cropRecyclerView.setLayoutManager(new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false));
        cropRecyclerView.setAdapter(cropAdapter);

        // The callback's pos is the tapped index into the parallel arrays; the other three
        // arguments are ignored here.
        cropAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> itemDatas, Integer pos, String cropNo, Activity activity) {
                // Each case locks the crop frame to the width:height shown at that index, so pos 4
                // gives 4:5. An index outside 0..6 leaves the current ratio untouched.
                switch (pos) {

                    case 0:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(3, 2);
                        break;
                    case 1:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(4, 3);
                        break;
                    case 2:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(5, 4);
                        break;
                    case 3:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(1, 1);
                        break;
                    case 4:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(4, 5);
                        break;
                    case 5:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(3, 4);
                        break;
                    case 6:
                        cropimage.setFixedAspectRatio(true);
                        cropimage.setAspectRatio(2, 3);
                        break;

                }
            }
        });

    }

    /**
     * Returns a new ARGB_8888 bitmap sized to fit the display, minus forcal pixels of height,
     * keeping the source's proportions, with the image scaled into it about its centre. Sizes are
     * read from src but drawing uses the bitmap field, so both must be the same image, as onCreate
     * arranges.
     */
    Bitmap resizeBitmap(Bitmap src, int forcal) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float screenWidth = displayMetrics.widthPixels;
        float screenHeight = displayMetrics.heightPixels - forcal;

        float sourceWidth = src.getWidth();
        float sourceHeight = src.getHeight();

        // For a 4000x3000 photo on a 1080x1883 area, widthOverHeight is about 1.333 and
        // heightOverWidth is 0.75. The screen ratio is about 0.574, so the first branch runs and
        // the target becomes 1080x810.
        float widthOverHeight = sourceWidth / sourceHeight;
        float heightOverWidth = sourceHeight / sourceWidth;

        // A source larger in both directions is fitted to the side that keeps it on the screen.
        if (sourceWidth > screenWidth && widthOverHeight >= screenWidth / screenHeight) {
            screenHeight = heightOverWidth * screenWidth;
        } else if (sourceHeight > screenHeight) {
            screenWidth = widthOverHeight * screenHeight;
        } else {
            // Sources that already fit are enlarged. A 600x800 image has a ratio of exactly 0.75,
            // so it falls to the last case and becomes 1080x1440. A 500x1000 image is taller than
            // 2:3, so its height is fitted, giving 941x1883 after the int cast.
            if (widthOverHeight > 0.75f) {
                screenHeight = heightOverWidth * screenWidth;
            } else if (heightOverWidth > 1.5f) {
                screenWidth = widthOverHeight * screenHeight;
            } else {
                screenHeight = heightOverWidth * screenWidth;
            }
        }

        // Casting truncates, so the target can be up to one pixel smaller than the computed size
        // in each direction.
        int bitmapWidth = (int) screenWidth;
        int bitmapHeight = (int) screenHeight;
        Bitmap bgBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Scaling about the target's centre, and drawing the source centred on that same point,
        // maps the source edges onto the target edges. In the 4000x3000 case the scale is 0.27
        // both ways and the draw origin is (-1460, -1095). The left edge therefore lands at 540 +
        // 0.27 * (-2000) = 0.
        float scaleX = bitmapWidth / (float) this.bitmap.getWidth();
        float scaleY = bitmapHeight / (float) this.bitmap.getHeight();
        float pivotX = bitmapWidth / 2.0f;
        float pivotY = bitmapHeight / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(bgBitmap);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG smooths the resampled pixels. The integer halving of the source size
        // can shift an odd-sized image by half a pixel.
        canvas.drawBitmap(this.bitmap, pivotX - (float) (this.bitmap.getWidth() / 2), pivotY - (float) (this.bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

        return bgBitmap;

    }

    /**
     * super.onBackPressed runs whether or not an ad is shown, so Back always closes this screen.
     * Without a connection only an error is logged. With one, an existing shared
     * MainActivity.adsClass shows its interstitial; otherwise a new one tied to this activity is
     * created and its full-screen load method is called.
     */
    @Override
    public void onBackPressed() {
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.adsClass != null) {
                MainActivity.adsClass.showFbInterstitial();
            } else {
                MainActivity.adsClass = new AdsClass(this);
                MainActivity.adsClass.loadFacebookFullscreenAds();
            }

        } else
            Log.e(TAG, "RewardAd No Internet Connected:");
        super.onBackPressed();

    }


    /**
     * Handles the three views wired by the binding class and tells them apart by view id.
     */
    @OnClick({R.id.btnBack, R.id.skip, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();


                break;

            case R.id.btnSave:
                // Save always passes the cropped image on through Constants.bitmap. When neither
                // the cut-photo nor the background-sticker flag is set, the DSLR flag wins over
                // colour splash and the default target is EditBiggerActivity; each of these routes
                // finishes this screen.
                if(!isCutPhoto && !isAddbgSticker) {

                    if (MainActivity.isDslr) {

                        Constants.bitmap = cropimage.getCroppedImage();
                        Intent intent = new Intent(this, BlurActivity.class);
                        intent.putExtra("Path", imagePath);
                        startActivity(intent);
                        finish();

                    } else if (MainActivity.isClr) {

                        Constants.bitmap = cropimage.getCroppedImage();
                        Intent intent = new Intent(this, ColorSplashActivity.class);
                        intent.putExtra("Path", imagePath);
                        startActivity(intent);
                        finish();

                    } else {
                        Constants.bitmap = cropimage.getCroppedImage();
                        Intent intent = new Intent(this, EditBiggerActivity.class);
                        intent.putExtra("Path", imagePath);
                        startActivity(intent);
                        finish();
                    }
                }
                else {
                    // The erase route forwards both sticker flags along with the path, and it does
                    // not finish this activity, so this screen stays underneath EraseActivity.
                    Constants.bitmap = cropimage.getCroppedImage();
                    Intent intent = new Intent(this, EraseActivity.class);
                    intent.putExtra("Path", imagePath);
                    intent.putExtra("isAddbgSticker", isAddbgSticker);
                    intent.putExtra(Constants.IsAddSticker, isAddsticker);
                    startActivity(intent);
                }

                break;

            case R.id.skip:
                // Constants.bitmap is not updated on this route, so it still holds the image this
                // screen received, not the resized or cropped one.
                if(isCutPhoto || isAddbgSticker) {
                    Intent intent = new Intent(this, EraseActivity.class);
                    intent.putExtra("Path", imagePath);
                    intent.putExtra("isAddbgSticker", isAddbgSticker);
                    intent.putExtra(Constants.IsAddSticker, isAddsticker);
                    startActivity(intent);
                    finish();
                }

                else {
                    if (MainActivity.isDslr) {

                        // For DSLR and colour splash, Skip still stores getCroppedImage(), so the
                        // crop frame as it currently stands is applied.
                        Constants.bitmap = cropimage.getCroppedImage();
                        Intent intent = new Intent(this, BlurActivity.class);
                        intent.putExtra("Path", imagePath);
                        startActivity(intent);
                        finish();

                    } else if (MainActivity.isClr) {

                        Constants.bitmap = cropimage.getCroppedImage();
                        Intent intent = new Intent(this, ColorSplashActivity.class);
                        intent.putExtra("Path", imagePath);
                        startActivity(intent);
                        finish();

                    } else {

                        // This default Skip path sends no path extra and leaves Constants.bitmap
                        // unchanged.
                        Intent intent = new Intent(this, EditBiggerActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }
                break;
        }
    }


    /**
     * Same connectivity check and ad handling as onBackPressed, run once from onCreate.
     */
    private void showAds() {
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.adsClass != null) {
                MainActivity.adsClass.showFbInterstitial();
            } else {
                MainActivity.adsClass = new AdsClass(this);
                MainActivity.adsClass.loadFacebookFullscreenAds();
            }

        } else
            Log.e(TAG, "RewardAd No Internet Connected:");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance is compared first, so an older instance destroyed after a newer one was
        // created does not clear the newer one's reference.
        if (cropActivity == this) {
            cropActivity = null;
        }
    }

    /**
     * Whatever the request code or result code, a returning child makes this screen report
     * RESULT_OK with the current isAddsticker flag and then close.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent resultIntent = new Intent();
        resultIntent.putExtra(Constants.IsAddSticker, isAddsticker);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
