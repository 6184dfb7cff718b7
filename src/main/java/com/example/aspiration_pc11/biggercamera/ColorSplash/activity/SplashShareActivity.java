/*
 * Gets the image path once in onCreate from ShareHelper.imagePath and shows it in finalimg. Every
 * listed click is then passed, with that same path, to ShareHelper.onViewClicked. No button's
 * action is decided in this class; each one is left to that shared handler.
 */
package com.example.aspiration_pc11.biggercamera.ColorSplash.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.ShareHelper;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;

/**
 * Share screen of the Colour Splash result (the image of the "uri" extra, else AdjustActivity.filePath).
 */
public class SplashShareActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.btnSave)
    ImageView btnSave;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.finalimg)
    ImageView finalimg;
    @BindView(R.id.whatsappimg)
    ImageView whatsappimg;
    @BindView(R.id.facebookimg)
    ImageView facebookimg;
    @BindView(R.id.messangerimg)
    ImageView messangerimg;
    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;
    @BindView(R.id.dwldimg)
    ImageView dwldimg;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.adsLayout)
    LinearLayout adsLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.hike)
    ImageView hike;
    @BindView(R.id.flimg)
    FrameLayout flimg;

    /**
     * Set once in onCreate and read on every click.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        ButterKnife.bind(this);
        // Has to run before any click, since onViewClicked passes this path on.
        path = ShareHelper.imagePath(this);
        ShareHelper.showImage(finalimg, path);
    }

    /**
     * The last three ids have no field above but still go to the same shared handler.
     */
    @OnClick({R.id.btnBack, R.id.btnHome, R.id.whatsappimg, R.id.facebookimg, R.id.messangerimg, R.id.dwldimg,
            R.id.hike, R.id.instagram, R.id.googlePlus, R.id.twitter})
    public void onViewClicked(View view) {
        // The view tells the handler which button was pressed, and path tells it which image to
        // act on.
        ShareHelper.onViewClicked(this, view, path);
    }
}
