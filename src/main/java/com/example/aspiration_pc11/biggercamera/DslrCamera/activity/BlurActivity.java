/*
 * Runs the blur-painting screen: onCreate loads the shared Constants.bitmap into the
 * TouchImageView tiv, wires the blur and width seek bars to tiv, and routes each brush callback to
 * the BrushView magnifier. The tool buttons switch tiv between brush, hand and zoom modes.
 * useBrush decides whether a stroke reveals the sharp photo or blurs again, and BrushTools.select
 * marks the active button. Save takes tiv.getResult() and passes it on through the static
 * ShapeBlurActivity.blurBitmap, which must be set before ShapeBlurActivity starts because that
 * screen reads it in its onCreate.
 */
package com.example.aspiration_pc11.biggercamera.DslrCamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.DslrCamera.view.BrushView;
import com.example.aspiration_pc11.biggercamera.DslrCamera.view.TouchImageView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.activity.MyImages;
import com.example.aspiration_pc11.biggercamera.commonView.BrushTools;
import com.example.aspiration_pc11.biggercamera.commonView.BrushTouchImageView;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

/**
 * DSLR blur: the cropped photo (Constants.bitmap) with its background blurred. mErase strokes
 * bring the sharp photo back, mblur strokes blur again; the painted (sharp) area is tinted on
 * screen until preview. Save hands the result to ShapeBlurActivity.
 */
public class BlurActivity extends BaseActivity {
    /**
     * ARGB colour laid over the painted area; the 0x66 alpha keeps the photo visible beneath it.
     */
    private static final int TINT = 0x66FF4081;

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.headertext)
    CBTextView headertext;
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
    @BindView(R.id.widthText)
    CBTextView widthText;
    @BindView(R.id.opacityText)
    CBTextView opacityText;
    @BindView(R.id.blurrinessSeekBar)
    SeekBar blurrinessSeekBar;
    @BindView(R.id.brushSize)
    LinearLayout brushSize;
    @BindView(R.id.icHand)
    ImageView icHand;
    @BindView(R.id.icZoom)
    ImageView icZoom;
    @BindView(R.id.bottomBar)
    LinearLayout bottomBar;
    @BindView(R.id.txt_offset)
    TextView txtOffset;
    @BindView(R.id.offsetOk)
    Button offsetOk;
    @BindView(R.id.offsetLayout)
    LinearLayout offsetLayout;
    @BindView(R.id.mblur)
    ImageView mblur;
    @BindView(R.id.mErase)
    ImageView mErase;
    @BindView(R.id.gallary)
    ImageView gallary;
    @BindView(R.id.bottomBar1)
    LinearLayout bottomBar1;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.lv_adview)
    LinearLayout lvAdview;
    @BindView(R.id.mainLayOut)
    LinearLayout mainLayOut;
    @BindView(R.id.magnifyingView)
    BrushView magnifyingView;
    @BindView(R.id.preview)
    ImageView preview;
    @BindView(R.id.resize)
    ImageView resize;
    @BindView(R.id.reset)
    ImageView reset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        ButterKnife.bind(this);
        // Constants.bitmap is filled by an earlier screen and without it there is nothing to blur,
        // so the screen closes; the return keeps the setup below from using a null photo.
        if (Constants.bitmap == null) {
            Toast.makeText(this, "File not found...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The seek bar's starting progress is the first blur radius, so the photo opens blurred to
        // the level that the bar and its label show.
        tiv.setPhoto(Constants.bitmap, blurrinessSeekBar.getProgress());
        tiv.setOverlayColor(TINT);
        // Each brush move forwards the bitmap, the brush centre and radius in bitmap pixels, the
        // finger position and the scale, so the magnifier can enlarge the same spot; lifting the
        // finger hides it.
        tiv.setOnBrushListener(new BrushTouchImageView.OnBrushListener() {
            @Override
            public void onBrush(Bitmap result, float bitmapX, float bitmapY, float bitmapRadius, float viewX, float viewY, float scale) {
                magnifyingView.showSpot(result, bitmapX, bitmapY, bitmapRadius, viewX, viewY, scale);
            }

            @Override
            public void onBrushEnd() {
                magnifyingView.hideSpot();
            }
        });
        // BrushTools.setupOffset receives the offset text, panel, demo image, seek bar and tiv
        // together.
        BrushTools.setupOffset(txtOffset, offsetLayout, offsetDemo, (SeekBar) findViewById(R.id.offsetSeekBar), tiv);
        opacityText.setText("Blur: " + blurrinessSeekBar.getProgress());
        blurrinessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label and the blur radius change together on every move, whether it comes
                // from the user or from code.
                opacityText.setText("Blur: " + progress);
                tiv.setBlurRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The width bar has no bound field, so it is looked up by id.
        SeekBar widthSeekBar = (SeekBar) findViewById(R.id.widthSeekBar);
        widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener fires only on change, so the starting width is applied once here by hand.
        setWidth(widthSeekBar.getProgress());
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preview: the result alone, without the tint marking the sharp area
                preview.setSelected(!preview.isSelected());
                tiv.setShowOverlay(!preview.isSelected());
            }
        });
        // The screen opens with the reveal brush active, so the first stroke brings back the sharp
        // photo.
        useBrush(mErase, true);
    }

    /** Brush width in dp (at least 1). */
    private void setWidth(int dp) {
        // Progress 0 still gives a 1 dp brush: Math.max(1, 0) = 1 is shown as "Width: 1" and
        // converted to pixels for tiv, while progress 25 gives 25.
        int w = Math.max(1, dp);
        widthText.setText("Width: " + w);
        tiv.setBrushSize(dpToPx(this, w));
    }

    /** mErase: strokes bring the sharp photo back; mblur: strokes blur again. */
    private void useBrush(ImageView tool, boolean sharp) {
        // Both brush buttons set brush mode first, because hand or zoom mode may be active;
        // setReveal then picks what a stroke does.
        tiv.setMode(BrushTouchImageView.MODE_BRUSH);
        tiv.setReveal(sharp);
        // The chosen tool is the first argument; the other four are the full set of tool buttons
        // to mark.
        BrushTools.select(tool, mblur, mErase, icHand, icZoom);
    }

    @OnClick({R.id.ic_back, R.id.saveBtn, R.id.icHand, R.id.icZoom, R.id.offsetOk, R.id.mblur, R.id.mErase,
            R.id.gallary, R.id.resize, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.saveBtn:
                Bitmap result = tiv.getResult();
                // A null result leaves the user on this screen and passes nothing on.
                if (result == null) {
                    break;
                }
                // The result goes through a static field that is set before the start, so
                // ShapeBlurActivity finds it in its onCreate.
                ShapeBlurActivity.blurBitmap = result;
                startActivity(new Intent(this, ShapeBlurActivity.class));
                break;
            case R.id.icHand:
                tiv.setMode(BrushTouchImageView.MODE_HAND);
                BrushTools.select(icHand, mblur, mErase, icHand, icZoom);
                break;
            case R.id.icZoom:
                tiv.setMode(BrushTouchImageView.MODE_ZOOM);
                BrushTools.select(icZoom, mblur, mErase, icHand, icZoom);
                break;
            case R.id.offsetOk:
                offsetLayout.setVisibility(View.GONE);
                break;
            case R.id.mblur:
                useBrush(mblur, false);
                break;
            case R.id.mErase:
                useBrush(mErase, true);
                break;
            case R.id.gallary:
                Intent intent = new Intent(this, MyImages.class);
                // The extra tells MyImages that it was opened from the DSLR flow.
                intent.putExtra(Constants.IsDSLR, true);
                startActivity(intent);
                break;
            case R.id.resize:
                tiv.fitToView();
                break;
            case R.id.reset:
                tiv.reset();
                break;
        }
    }
}
