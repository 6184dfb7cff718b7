package com.example.aspiration_pc11.biggercamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker.StickerPackListActivityNew;
import com.example.aspiration_pc11.biggercamera.network.AdsClass;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

/**
 * Home: one button per feature and one for the sticker packs. A feature then asks for the photo
 * source (gallery = MyImages, camera = CameraActivity) and passes its flag on in the extras, which
 * end up in CropActivity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static and replaced on every onCreate; other screens reach the ads through it.
     */
    public static AdsClass adsClass;
    /** Set by CropActivity from its extras; they choose the editor after the crop. */
    public static boolean isDslr, isClr;

    private LinearLayout llSource;
    private TextView txtSourceTitle;
    /** The chosen feature's flag key (Constants.IsDSLR, ISCLR, IsCutPhoto), null for Big Camera. */
    private String featureFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        llSource = findViewById(R.id.llSource);
        txtSourceTitle = findViewById(R.id.txtSourceTitle);
        findViewById(R.id.btnBigCamera).setOnClickListener(this);
        findViewById(R.id.btnDslr).setOnClickListener(this);
        findViewById(R.id.btnColorSplash).setOnClickListener(this);
        findViewById(R.id.btnCutPhoto).setOnClickListener(this);
        findViewById(R.id.btnStickerPacks).setOnClickListener(this);
        findViewById(R.id.btnGallery).setOnClickListener(this);
        findViewById(R.id.btnCamera).setOnClickListener(this);

        adsClass = new AdsClass(this);
        adsClass.loadFacebookFullscreenAds();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBigCamera:
                // A null flag means Big Camera: no extra is added.
                askSource(null, R.string.home_big_camera);
                break;
            case R.id.btnDslr:
                askSource(Constants.IsDSLR, R.string.home_dslr);
                break;
            case R.id.btnColorSplash:
                askSource(Constants.ISCLR, R.string.home_color_splash);
                break;
            case R.id.btnCutPhoto:
                askSource(Constants.IsCutPhoto, R.string.home_cut_photo);
                break;
            case R.id.btnStickerPacks:
                startActivity(new Intent(this, StickerPackListActivityNew.class));
                break;
            case R.id.btnGallery:
                openSource(MyImages.class);
                break;
            case R.id.btnCamera:
                openSource(CameraActivity.class);
                break;
        }
    }

    /** Shows the gallery/camera choice for the feature. */
    private void askSource(String flag, int titleRes) {
        // Kept until another feature is chosen; the gallery and camera buttons use the last one.
        featureFlag = flag;
        txtSourceTitle.setText(getString(R.string.home_source_title, getString(titleRes)));
        llSource.setVisibility(View.VISIBLE);
    }

    private void openSource(Class<?> source) {
        Intent intent = new Intent(this, source);
        if (featureFlag != null) {
            // The extra is a boolean true under the flag's key; its absence means false.
            intent.putExtra(featureFlag, true);
        }
        // Hidden before leaving, so the home screen comes back without the source panel.
        llSource.setVisibility(View.GONE);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the source panel, and only then leaves the app.
        if (llSource.getVisibility() == View.VISIBLE) {
            llSource.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
