/*
 * Runs the background-eraser screen around a DrawingView. init builds the magnifier backdrop
 * before adding the ShaderView, and fits the photo only once the editing area is laid out. It also
 * wires each seek bar to a DrawingView setter and pushes the bars' starting values. Tool buttons
 * go through selectTool, which writes the static DrawingView.MODE read by both the drawing view
 * and this class's zoom touch handler. The lasso is a FreeCropView overlay on main_rel, and its
 * static point list is what the cut receives.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.DrawingView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.FreeCropView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ShaderView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

/**
 * Background eraser: the photo in Constants.bitmap is edited in a DrawingView with the eraser,
 * restore, auto select, extract, lasso and smooth tools; save hands the trimmed cut-out to
 * SmoothImage through smoothBitmap.
 */
public class EraseActivity extends BaseActivity {

    /** The saved cut-out, read by SmoothImage and the paste editor. */
    public static Bitmap smoothBitmap;
    /** Backdrop of the magnifier circle (ShaderView), the current backdrop cut to a circle. */
    public static Bitmap bgCircleBit;

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.toolbarTitle)
    CBTextView toolbarTitle;
    @BindView(R.id.btnSave)
    ImageView btnSave;
    @BindView(R.id.main_rel)
    RelativeLayout mainRel;
    @BindView(R.id.txt_offset)
    TextView txtOffset;
    @BindView(R.id.offset_seekbar)
    SeekBar offsetSeekbar;
    @BindView(R.id.txt_radius)
    TextView txtRadius;
    @BindView(R.id.radius_seekbar)
    SeekBar radiusSeekbar;
    @BindView(R.id.lay_offset_seek)
    LinearLayout layOffsetSeek;
    @BindView(R.id.txt_offset1)
    TextView txtOffset1;
    @BindView(R.id.offset_seekbar1)
    SeekBar offsetSeekbar1;
    @BindView(R.id.txt_threshold)
    TextView txtThreshold;
    @BindView(R.id.threshold_seekbar)
    SeekBar thresholdSeekbar;
    @BindView(R.id.lay_threshold_seek)
    LinearLayout layThresholdSeek;
    @BindView(R.id.bottmlayer)
    RelativeLayout bottmlayer;
    @BindView(R.id.rootRelative)
    FrameLayout rootRelative;
    @BindView(R.id.skip)
    CBTextView skip;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.my_toolbar)
    LinearLayout myToolbar;
    @BindView(R.id.undo)
    ImageView undo;
    @BindView(R.id.changeBg)
    ImageView changeBg;
    @BindView(R.id.eraserCut)
    ImageView eraserCut;
    @BindView(R.id.redo)
    ImageView redo;
    @BindView(R.id.cutInSide)
    ImageView cutInSide;
    @BindView(R.id.cutOutSide)
    ImageView cutOutSide;
    @BindView(R.id.extractOffset)
    TextView extractOffset;
    @BindView(R.id.extract_seekbar)
    SeekBar extractSeekbar;
    @BindView(R.id.llextract)
    LinearLayout llextract;
    @BindView(R.id.drawingview)
    DrawingView drawingView;
    @BindView(R.id.main_rel_parent)
    RelativeLayout mainRelParent;
    @BindView(R.id.smooth_seekbar)
    SeekBar smoothSeekbar;
    @BindView(R.id.smoothOffset)
    TextView smoothOffset;
    @BindView(R.id.llsmooth)
    LinearLayout llsmooth;
    @BindView(R.id.autoSelect)
    ImageView autoSelect;
    @BindView(R.id.extractSelect)
    ImageView extractSelect;
    @BindView(R.id.eraser)
    ImageView eraser;
    @BindView(R.id.smooth)
    ImageView smooth;
    @BindView(R.id.restore)
    ImageView restore;
    @BindView(R.id.zoom)
    ImageView zoom;

    /** Backdrops changeBg cycles through: index 0 is the checkerboard, then plain colours. */
    private static final int[] BG_COLORS = {0, Color.WHITE, Color.BLACK, Color.rgb(0, 150, 136)};
    /**
     * Position in BG_COLORS. changeBg advances it modulo the array length, so it wraps from 3 back
     * to 0.
     */
    private int bgIndex = 0;
    /**
     * Non-null exactly while a lasso overlay sits in main_rel. cutLasso uses this to choose
     * between cutting and opening a lasso.
     */
    private FreeCropView freeCropView;
    private ScaleGestureDetector scaleDetector;
    /**
     * Last touch position seen in zoom mode, kept so each move can be turned into a pan delta.
     */
    private float lastPanX, lastPanY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        // Must come before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        toolbarTitle.setText(R.string.erase_title);
        // The magnifier draws bgCircleBit, so it is made before the ShaderView can draw.
        applyBackdrop();
        // Added over rootRelative's existing children at full size, then handed to the drawing
        // view.
        ShaderView shaderView = new ShaderView(this);
        rootRelative.addView(shaderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawingView.setShaderView(shaderView);

        // Captured now, so the posted fit uses the bitmap present at init.
        final Bitmap source = Constants.bitmap;
        // The photo is fitted (only ever scaled down) to the editing area once it is laid out.
        mainRelParent.post(new Runnable() {
            @Override
            public void run() {
                int w = mainRelParent.getWidth();
                int h = mainRelParent.getHeight();
                Bitmap fitted = source;
                // Width and height are 0 if layout has not happened yet, and then the photo is
                // used at full size. For a 3000x4000 photo in a 1080x1500 area the ratio is
                // min(0.36, 0.375) = 0.36, giving 1080x1440.
                if (w > 0 && h > 0 && (source.getWidth() > w || source.getHeight() > h)) {
                    fitted = ImageUtils.resizeBitmap(source, w, h);
                }
                drawingView.setBitmap(fitted);
            }
        });

        radiusSeekbar.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clamped to at least 1 so a seek bar at 0 never sets a zero radius. The extract
                // radius below is clamped the same way.
                drawingView.setRadius(Math.max(1, progress));
            }
        });
        offsetSeekbar.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawingView.setOffset(progress);
            }
        });
        offsetSeekbar1.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawingView.setAutoOffset(progress);
            }
        });
        thresholdSeekbar.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawingView.setThreshold(progress);
            }
        });
        extractSeekbar.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawingView.setExtractRadius(Math.max(1, progress));
            }
        });
        smoothSeekbar.setOnSeekBarChangeListener(new SeekListener() {
            // Smoothing runs once when the drag ends, using the final progress, rather than on
            // every progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                drawingView.smooth(seekBar.getProgress());
            }
        });
        // The listeners fire only on changes, so the starting seek bar positions are pushed here
        // once.
        drawingView.setRadius(Math.max(1, radiusSeekbar.getProgress()));
        drawingView.setOffset(offsetSeekbar.getProgress());
        drawingView.setAutoOffset(offsetSeekbar1.getProgress());
        drawingView.setThreshold(thresholdSeekbar.getProgress());
        drawingView.setExtractRadius(Math.max(1, extractSeekbar.getProgress()));

        // In zoom mode the drawing view leaves the touches to this parent, which pans and zooms
        // main_rel (the cut-out, its backdrop and the lasso together).
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by the gesture factor and clamps the result to
                // between 1x and 5x. At 4.5 with factor 1.2, the 5.4 becomes 5. Only scaleX is
                // read, because both axes are always set to the same value.
                float scale = Math.max(1f, Math.min(5f, mainRel.getScaleX() * detector.getScaleFactor()));
                mainRel.setScaleX(scale);
                mainRel.setScaleY(scale);
                return true;
            }
        });
        mainRelParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside zoom mode the touch is left unconsumed.
                if (DrawingView.MODE != DrawingView.MODE_ZOOM) {
                    return false;
                }
                scaleDetector.onTouchEvent(event);
                // One-finger moves pan by the distance from the previous event, while moves during
                // a pinch only zoom.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                        && !scaleDetector.isInProgress()) {
                    mainRel.setTranslationX(mainRel.getTranslationX() + event.getX() - lastPanX);
                    mainRel.setTranslationY(mainRel.getTranslationY() + event.getY() - lastPanY);
                }
                // Updated on every event, including the first down, so the first move's delta
                // starts from the touch-down point.
                lastPanX = event.getX();
                lastPanY = event.getY();
                return true;
            }
        });

        // The screen opens on the eraser tool with the offset panel showing.
        selectTool(eraser, DrawingView.MODE_ERASE, layOffsetSeek);
    }

    /** Makes view the selected tool, sets the drawing mode and shows that tool's seek bars. */
    private void selectTool(ImageView view, int mode, View panel) {
        // Only the chosen button stays selected. A null panel, used by lasso and zoom, hides all
        // four panels.
        for (ImageView tool : new ImageView[]{eraser, restore, autoSelect, extractSelect, eraserCut, smooth, zoom}) {
            tool.setSelected(tool == view);
        }
        for (View p : new View[]{layOffsetSeek, layThresholdSeek, llextract, llsmooth}) {
            p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        }
        // This static mode is shared with DrawingView and with the zoom touch handler above.
        DrawingView.MODE = mode;
        // Any other tool drops the lasso overlay. Lasso mode leaves the overlay to showLasso and
        // cutLasso.
        if (mode != DrawingView.MODE_LASSO) {
            removeLasso();
        }
        drawingView.invalidate();
    }

    /** Lays the lasso over the cut-out, sized and placed like the drawing view. */
    private void showLasso() {
        // Removing the old overlay first keeps at most one in main_rel.
        removeLasso();
        // There is no bitmap before the posted fit has run, so no lasso can open then.
        if (drawingView.getBitmap() == null) {
            return;
        }
        freeCropView = new FreeCropView(this, drawingView.getBitmap());
        // The overlay is given the bitmap's pixel width and height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                drawingView.getBitmap().getWidth(), drawingView.getBitmap().getHeight());
        mainRel.addView(freeCropView, params);
    }

    private void removeLasso() {
        if (freeCropView != null) {
            mainRel.removeView(freeCropView);
            freeCropView = null;
        }
    }

    /** Clears inside or outside the drawn lasso; without a lasso on screen it opens one. */
    private void cutLasso(boolean inside) {
        if (freeCropView == null) {
            // The first tap with no lasso only switches to lasso mode and opens one. The next tap
            // cuts.
            selectTool(eraserCut, DrawingView.MODE_LASSO, null);
            showLasso();
            return;
        }
        // The cut reads the static point list that FreeCropView exposes. A new overlay is then
        // built on the bitmap that getBitmap() returns afterwards.
        drawingView.cutLasso(FreeCropView.points, inside);
        showLasso();
    }

    /** Backdrop of the cut-out (and the magnifier) for the current changeBg index. */
    private void applyBackdrop() {
        // The magnifier disc is 120 dp across, for example 240 px at density 2.
        int size = BaseActivity.dpToPx(this, 120);
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Drawable backdrop;
        // The 0 entry marks the checkerboard, and the other entries are plain colours.
        if (BG_COLORS[bgIndex] == 0) {
            int cell = BaseActivity.dpToPx(this, 8);
            // A tile of 2x2 cells, grey in the top-left and bottom-right cells and white
            // elsewhere, repeated in both directions. With an 8 dp cell at density 2, the tile is
            // 32 px square.
            Bitmap checker = Bitmap.createBitmap(cell * 2, cell * 2, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(checker);
            c.drawColor(Color.WHITE);
            Paint gray = new Paint();
            gray.setColor(Color.LTGRAY);
            c.drawRect(0, 0, cell, cell, gray);
            c.drawRect(cell, cell, cell * 2, cell * 2, gray);
            BitmapDrawable tiles = new BitmapDrawable(getResources(), checker);
            tiles.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            backdrop = tiles;
            // The disc uses the same tile as a shader, so the magnifier matches the backdrop.
            paint.setShader(new BitmapShader(checker, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            backdrop = new ColorDrawable(BG_COLORS[bgIndex]);
            paint.setColor(BG_COLORS[bgIndex]);
        }
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The static field is replaced on every backdrop change and read by the magnifier.
        bgCircleBit = circle;
        mainRel.setBackground(backdrop);
    }

    @OnClick({R.id.btnBack, R.id.btnSave, R.id.undo, R.id.changeBg, R.id.eraserCut, R.id.redo, R.id.cutInSide,
            R.id.cutOutSide, R.id.autoSelect, R.id.extractSelect, R.id.eraser, R.id.smooth, R.id.restore, R.id.zoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSave:
                // Before the photo is fitted there is nothing to save, so the tap is ignored.
                if (drawingView.getBitmap() == null) {
                    break;
                }
                // Works on a mutable ARGB_8888 copy, so the drawing view keeps its own bitmap.
                smoothBitmap = createTrimmedBitmap(drawingView.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
                Intent intent = new Intent(this, SmoothImage.class);
                // Both flags are forwarded from the launching intent and default to false when
                // absent.
                intent.putExtra(Constants.IsAddSticker, getIntent().getBooleanExtra(Constants.IsAddSticker, false));
                intent.putExtra("isAddbgSticker", getIntent().getBooleanExtra("isAddbgSticker", false));
                startActivity(intent);
                break;
            case R.id.undo:
                drawingView.undo();
                break;
            case R.id.redo:
                drawingView.redo();
                break;
            case R.id.changeBg:
                bgIndex = (bgIndex + 1) % BG_COLORS.length;
                applyBackdrop();
                break;
            case R.id.eraser:
                selectTool(eraser, DrawingView.MODE_ERASE, layOffsetSeek);
                break;
            case R.id.restore:
                selectTool(restore, DrawingView.MODE_RESTORE, layOffsetSeek);
                break;
            case R.id.autoSelect:
                selectTool(autoSelect, DrawingView.MODE_AUTO, layThresholdSeek);
                break;
            case R.id.extractSelect:
                selectTool(extractSelect, DrawingView.MODE_EXTRACT, llextract);
                break;
            case R.id.eraserCut:
                selectTool(eraserCut, DrawingView.MODE_LASSO, null);
                showLasso();
                break;
            case R.id.cutInSide:
                cutLasso(true);
                break;
            case R.id.cutOutSide:
                cutLasso(false);
                break;
            case R.id.smooth:
                // Smooth shares MODE_ZOOM, so touches pan and zoom instead of editing while its
                // slider shows. setProgress(0) does not fire onStopTrackingTouch, so resetting the
                // slider runs no smoothing.
                selectTool(smooth, DrawingView.MODE_ZOOM, llsmooth);
                smoothSeekbar.setProgress(0);
                break;
            case R.id.zoom:
                selectTool(zoom, DrawingView.MODE_ZOOM, null);
                break;
        }
    }

    /** Seek bar listener with empty defaults. */
    private static class SeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Subclasses override only the callback they use.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
