/*
 * Shows Constants.bitmap through tiv.setPhoto, wires the offset controls through BrushTools and
 * the opacity seek bar to tiv, then starts on the brush with colour reveal on. It relies on an
 * earlier screen having set Constants.bitmap. One ButterKnife handler routes every click: tool
 * buttons set tiv's mode, and BrushTools.select receives the chosen icon followed by its group.
 * The colour and gray choices also switch back to the brush. Saving takes tiv.getResult, writes it
 * with BrushTools.saveToAppFolder and sends the returned path to SplashShareActivity.
 */
package com.example.aspiration_pc11.biggercamera.ColorSplash.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.ColorSplash.view.TouchImageView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.activity.MyImages;
import com.example.aspiration_pc11.biggercamera.commonView.BrushTools;
import com.example.aspiration_pc11.biggercamera.commonView.BrushTouchImageView;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

/**
 * Colour Splash: the cropped photo (Constants.bitmap) in gray; brush strokes paint its colours
 * back (color) or gray again (mGray). Save writes the image and opens SplashShareActivity.
 */
public class ColorSplashActivity extends BaseActivity {
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.headertext)
    CBTextView headertext;
    @BindView(R.id.resize)
    ImageView resize;
    @BindView(R.id.reset)
    ImageView reset;
    @BindView(R.id.saveBtn)
    ImageView saveBtn;
    @BindView(R.id.drawingImageView)
    TouchImageView tiv;
    @BindView(R.id.blur_view)
    LinearLayout blurView;
    @BindView(R.id.offsetDemo)
    ImageView offsetDemo;
    @BindView(R.id.imageViewContainer)
    RelativeLayout imageViewContainer;
    @BindView(R.id.txt_offset)
    TextView txtOffset;
    @BindView(R.id.offsetOk)
    TextView offsetOk;
    @BindView(R.id.offsetLayout)
    LinearLayout offsetLayout;
    @BindView(R.id.gallary)
    ImageView gallary;
    @BindView(R.id.mErase)
    ImageView mErase;
    @BindView(R.id.icHand)
    ImageView icHand;
    @BindView(R.id.icZoom)
    ImageView icZoom;
    @BindView(R.id.bottomBar1)
    LinearLayout bottomBar1;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.lv_adview)
    LinearLayout lvAdview;
    @BindView(R.id.mainLayOut)
    LinearLayout mainLayOut;
    @BindView(R.id.mGray)
    ImageView mGray;
    @BindView(R.id.color)
    ImageView color;
    @BindView(R.id.brushSize)
    LinearLayout brushSize;
    @BindView(R.id.opacityText)
    CBTextView opacityText;
    @BindView(R.id.opecitySeekBar)
    SeekBar opecitySeekBar;
    @BindView(R.id.opecity)
    LinearLayout opecity;
    @BindView(R.id.bottomBar)
    LinearLayout bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_splash);
        // Must come before any @BindView field is used.
        ButterKnife.bind(this);
        // With no photo the screen closes. The return stops the code below from passing null to
        // setPhoto.
        if (Constants.bitmap == null) {
            Toast.makeText(this, "File not found...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tiv.setPhoto(Constants.bitmap);
        // The offset seek bar has no bound field, so it is looked up by id here.
        BrushTools.setupOffset(txtOffset, offsetLayout, offsetDemo, (SeekBar) findViewById(R.id.offsetSeekBar), tiv);
        opecitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Scales progress to 0..255, multiplying before dividing so integer division keeps
                // precision. Example: max 100 and progress 50 give 50*255/100 = 127.
                tiv.setOpacity(progress * 255 / seekBar.getMax());
                opacityText.setText("Opacity: " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener fires only on changes, so the label is set once here for the starting
        // value.
        opacityText.setText("Opacity: " + opecitySeekBar.getProgress());
        // Order matters here: the brush tool is chosen first, then the colour icon is marked, then
        // tiv is told to reveal colour to match that icon.
        useBrush();
        BrushTools.select(color, color, mGray);
        tiv.setReveal(true);
    }

    /**
     * Sets the brush mode and passes mErase as the chosen icon among the three tool icons.
     */
    private void useBrush() {
        tiv.setMode(BrushTouchImageView.MODE_BRUSH);
        BrushTools.select(mErase, mErase, icHand, icZoom);
    }

    /**
     * Every listed id comes here and is told apart by its view id.
     */
    @OnClick({R.id.ic_back, R.id.resize, R.id.reset, R.id.saveBtn, R.id.offsetOk, R.id.gallary, R.id.mErase,
            R.id.icHand, R.id.icZoom, R.id.mGray, R.id.color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.resize:
                tiv.fitToView();
                break;
            case R.id.reset:
                tiv.reset();
                break;
            case R.id.saveBtn:
                Bitmap result = tiv.getResult();
                // A null result skips saving. A null path covers both that case and a failed
                // write, and each shows the memory error and stays on screen.
                String path = result == null ? null : BrushTools.saveToAppFolder(this, result);
                if (path == null) {
                    Toast.makeText(this, R.string.memoryerror, Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(this, "Image Saved...", Toast.LENGTH_SHORT).show();
                Intent share = new Intent(this, SplashShareActivity.class);
                // SplashShareActivity reads the saved file's path from this "uri" extra.
                share.putExtra("uri", path);
                startActivity(share);
                break;
            case R.id.offsetOk:
                // Only hides the offset panel; the offset already chosen stays in effect.
                offsetLayout.setVisibility(View.GONE);
                break;
            case R.id.gallary:
                Intent intent = new Intent(this, MyImages.class);
                // Opens the image list with the ISCLR flag set to true.
                intent.putExtra(Constants.ISCLR, true);
                startActivity(intent);
                break;
            case R.id.mErase:
                useBrush();
                break;
            case R.id.icHand:
                tiv.setMode(BrushTouchImageView.MODE_HAND);
                BrushTools.select(icHand, mErase, icHand, icZoom);
                break;
            case R.id.icZoom:
                tiv.setMode(BrushTouchImageView.MODE_ZOOM);
                BrushTools.select(icZoom, mErase, icHand, icZoom);
                break;
            case R.id.mGray:
                // Strokes now paint gray; the tool goes back to the brush because this choice only
                // matters while painting.
                tiv.setReveal(false);
                BrushTools.select(mGray, color, mGray);
                useBrush();
                break;
            case R.id.color:
                // Colour reveal is turned back on, and the same brush switch follows.
                tiv.setReveal(true);
                BrushTools.select(color, color, mGray);
                useBrush();
                break;
        }
    }
}
