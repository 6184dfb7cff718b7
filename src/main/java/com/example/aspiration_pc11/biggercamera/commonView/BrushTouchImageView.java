package com.example.aspiration_pc11.biggercamera.commonView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shared base of ColorSplash.view.TouchImageView and DslrCamera.view.TouchImageView: an image view
 * with pan / pinch zoom and a brush that paints between two versions of one photo.
 * The base bitmap shows where nothing is painted; the brush reveals the paint bitmap (or, in the
 * other brush mode, brings the base bitmap back). An alpha mask in bitmap pixels records the
 * strokes; touches are mapped into bitmap pixels through the inverse of the display matrix.
 */
public class BrushTouchImageView extends AppCompatImageView {

    /**
     * Any mode other than MODE_BRUSH moves the image. Only MODE_ZOOM also scales with two fingers.
     */
    public static final int MODE_BRUSH = 0;
    public static final int MODE_HAND = 1;
    public static final int MODE_ZOOM = 2;

    /** Told where the brush is while a stroke runs (bitmap pixels and view pixels). */
    public interface OnBrushListener {
        /**
         * result is the view's live result bitmap, not a copy, so later strokes keep changing it.
         * bitmapRadius is half the brush width in bitmap pixels.
         */
        void onBrush(Bitmap result, float bitmapX, float bitmapY, float bitmapRadius, float viewX, float viewY, float scale);

        void onBrushEnd();
    }

    private Bitmap baseBitmap;
    private Bitmap paintBitmap;
    private Bitmap maskBitmap;
    private Bitmap strokeStartMask;
    private Bitmap resultBitmap;
    private Canvas maskCanvas;
    private Canvas strokeStartCanvas;
    private Canvas resultCanvas;

    /**
     * This is the display matrix, mapping bitmap pixels to view pixels. It only ever gets a
     * uniform scale and translations, which currentScale relies on.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Path path = new Path();
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint copyPaint = new Paint();
    private final Paint revealPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();

    private int mode = MODE_BRUSH;
    private boolean reveal = true;
    /**
     * Kept in view pixels; drawStroke converts it to bitmap pixels at the current zoom.
     */
    private float brushSize;
    private int opacity = 255;
    private float offset;
    private int overlayColor;
    private boolean showOverlay = true;

    private boolean stroking;
    private float cursorX;
    private float cursorY;
    private float lastX;
    private float lastY;
    private float lastDist;
    private OnBrushListener brushListener;

    public BrushTouchImageView(Context context) {
        super(context);
        init();
    }

    public BrushTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrushTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
        // The default width is 30 dp, e.g. 90 px at density 3.
        brushSize = 30 * getResources().getDisplayMetrics().density;
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setColor(Color.BLACK);
        // SRC replaces destination pixels, alpha included, so a copy leaves nothing of what was
        // there before.
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Starts over with two versions of the same size: nothing painted, the base shows. */
    public void setBitmaps(Bitmap base, Bitmap paint) {
        int w = base.getWidth();
        int h = base.getHeight();
        baseBitmap = base;
        paintBitmap = paint;
        // The shader lays the paint version one to one over the mask, so both bitmaps must have
        // the base's size.
        revealPaint.setShader(new BitmapShader(paint, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A fresh ALPHA_8 bitmap is all zero, which means nothing is painted yet.
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        maskCanvas = new Canvas(maskBitmap);
        strokeStartMask = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        strokeStartCanvas = new Canvas(strokeStartMask);
        resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // drawn at its pixel size, so the display matrix maps bitmap pixels
        resultBitmap.setDensity(Bitmap.DENSITY_NONE);
        resultCanvas = new Canvas(resultBitmap);
        // Composed before it is shown, so the first frame already holds the base version.
        compose();
        setImageBitmap(resultBitmap);
        // Does nothing until the view has a size; onSizeChanged fits it then.
        fitToView();
    }

    /** Swaps the base version (e.g. a new blur amount) keeping the strokes. */
    public void setBaseBitmap(Bitmap base) {
        // Before setBitmaps there is no mask or result to compose into.
        if (resultBitmap == null) {
            return;
        }
        baseBitmap = base;
        compose();
        invalidate();
    }

    /** Draws base, then the paint version through the mask, into the result. */
    private void compose() {
        // Overwrites the whole result first, so erased strokes do not linger from the previous
        // compose.
        resultCanvas.drawBitmap(baseBitmap, 0, 0, copyPaint);
        // an ALPHA_8 bitmap is drawn with the paint's shader: the paint version where the mask is
        resultCanvas.drawBitmap(maskBitmap, 0, 0, revealPaint);
    }

    /** The composed image (a copy), or null before a photo is set. */
    public Bitmap getResult() {
        // A copy, so the caller keeps a stable image while strokes go on changing the result.
        return resultBitmap == null ? null : resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Clears every stroke: the base version shows everywhere again. */
    public void reset() {
        if (resultBitmap == null) {
            return;
        }
        maskBitmap.eraseColor(Color.TRANSPARENT);
        compose();
        invalidate();
    }

    /** Fits the whole image in the view, centred. */
    public void fitToView() {
        if (resultBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // E.g. view 1080 x 1920, bitmap 2000 x 1000: scale min(0.54, 1.92) = 0.54, so the image is
        // 1080 x 540, shifted down by (1920 - 540) / 2 = 690.
        float scale = Math.min((float) getWidth() / resultBitmap.getWidth(), (float) getHeight() / resultBitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - resultBitmap.getWidth() * scale) / 2f, (getHeight() - resultBitmap.getHeight() * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** true: strokes reveal the paint version; false: strokes bring the base version back. */
    public void setReveal(boolean reveal) {
        this.reveal = reveal;
    }

    /** Brush width in view pixels (the same on screen at any zoom). */
    public void setBrushSize(float px) {
        brushSize = px;
    }

    /** Brush opacity, 0..255. */
    public void setOpacity(int alpha) {
        opacity = alpha;
    }

    /** Distance in view pixels from the finger up to the brush. */
    public void setOffset(float px) {
        offset = px;
    }

    /** A colour laid translucently over the painted area on screen (0: none); never in the result. */
    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public void setShowOverlay(boolean show) {
        showOverlay = show;
        invalidate();
    }

    public void setOnBrushListener(OnBrushListener listener) {
        brushListener = listener;
    }

    /**
     * MSCALE_X equals the zoom only because the matrix is never rotated or skewed.
     */
    private float currentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private float[] toBitmap(float x, float y) {
        // Inverted on every call because pan and zoom change the matrix between touches.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultBitmap == null) {
            return false;
        }
        if (mode == MODE_BRUSH) {
            brushTouch(event);
        } else {
            moveTouch(event);
        }
        return true;
    }

    private void brushTouch(MotionEvent event) {
        float x = event.getX();
        // The brush sits offset pixels above the finger. Historical points below get the same
        // shift.
        float y = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // drawing an ALPHA_8 bitmap keeps the destination where it is 0: clear first to copy
                strokeStartMask.eraseColor(Color.TRANSPARENT);
                strokeStartCanvas.drawBitmap(maskBitmap, 0, 0, copyPaint);
                float[] p = toBitmap(x, y);
                path.reset();
                path.moveTo(p[0], p[1]);
                // A tiny second point, so a tap without movement still paints a round dot.
                path.lineTo(p[0] + 0.01f, p[1]);
                stroking = true;
                drawStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move without a brush-mode down (e.g. the mode was switched mid-gesture) is
                // ignored.
                if (!stroking) {
                    return;
                }
                // Points batched since the last event are added, so fast strokes follow the finger
                // instead of cutting corners.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    float[] h = toBitmap(event.getHistoricalX(i), event.getHistoricalY(i) - offset);
                    path.lineTo(h[0], h[1]);
                }
                float[] q = toBitmap(x, y);
                path.lineTo(q[0], q[1]);
                drawStroke(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mask already holds the stroke. Clearing the flag only hides the cursor on
                // the next draw.
                stroking = false;
                invalidate();
                if (brushListener != null) {
                    brushListener.onBrushEnd();
                }
                break;
        }
    }

    /** Redraws the mask as it was at stroke start plus the whole stroke, so opacity does not pile up. */
    private void drawStroke(float viewX, float viewY) {
        float scale = currentScale();
        // Erased first because drawing an ALPHA_8 source keeps destination pixels wherever the
        // source is 0.
        maskBitmap.eraseColor(Color.TRANSPARENT);
        maskCanvas.drawBitmap(strokeStartMask, 0, 0, copyPaint);
        // Divided by the zoom so the on-screen width stays brushSize, e.g. 90 px at zoom 2 is 45
        // bitmap pixels.
        brushPaint.setStrokeWidth(brushSize / scale);
        brushPaint.setAlpha(opacity);
        // DST_OUT lowers mask alpha under the brush, bringing the base back. null paints normally
        // and raises the alpha.
        brushPaint.setXfermode(reveal ? null : new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskCanvas.drawPath(path, brushPaint);
        compose();
        cursorX = viewX;
        cursorY = viewY;
        invalidate();
        if (brushListener != null) {
            float[] p = toBitmap(viewX, viewY);
            // Mapped again from the view point, so the listener gets the brush centre in bitmap
            // pixels.
            brushListener.onBrush(resultBitmap, p[0], p[1], brushSize / scale / 2f, viewX, viewY, scale);
        }
    }

    /** Hand: one finger drags the image. Zoom: two fingers pinch (one finger still drags). */
    private void moveTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                pinchStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float mx = event.getX();
                float my = event.getY();
                // With two or more fingers, the pan follows the midpoint of the first two.
                if (event.getPointerCount() > 1) {
                    mx = (event.getX(0) + event.getX(1)) / 2f;
                    my = (event.getY(0) + event.getY(1)) / 2f;
                }
                // Pan applies in both moving modes. In MODE_HAND a second finger only changes
                // which midpoint is followed.
                matrix.postTranslate(mx - lastX, my - lastY);
                if (mode == MODE_ZOOM && event.getPointerCount() > 1) {
                    float dist = distance(event);
                    // lastDist is 0 after pinchStart left a single finger. Skipping then avoids a
                    // division by zero and a jump in scale.
                    if (lastDist > 0 && dist > 0) {
                        matrix.postScale(dist / lastDist, dist / lastDist, mx, my);
                    }
                    lastDist = dist;
                }
                lastX = mx;
                lastY = my;
                setImageMatrix(matrix);
                break;
        }
    }

    private void pinchStart(MotionEvent event) {
        // On POINTER_UP the lifting finger is still in the event. Skipping it makes the next move
        // continue from the fingers that stay, with no jump.
        int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int a = -1;
        int b = -1;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == up) {
                continue;
            }
            if (a < 0) {
                a = i;
            } else if (b < 0) {
                b = i;
            }
        }
        // Only one finger remains, so pan from it and turn pinch scaling off until a second finger
        // lands.
        if (b < 0) {
            lastX = event.getX(a);
            lastY = event.getY(a);
            lastDist = 0;
        } else {
            lastX = (event.getX(a) + event.getX(b)) / 2f;
            lastY = (event.getY(a) + event.getY(b)) / 2f;
            lastDist = (float) Math.hypot(event.getX(a) - event.getX(b), event.getY(a) - event.getY(b));
        }
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultBitmap == null) {
            return;
        }
        if (overlayColor != 0 && showOverlay) {
            overlayPaint.setColor(overlayColor);
            canvas.save();
            // Drawn through the display matrix so the mask lines up with the image. An ALPHA_8
            // bitmap takes overlayPaint's colour, so only painted parts are tinted, and only on
            // screen.
            canvas.concat(matrix);
            canvas.drawBitmap(maskBitmap, 0, 0, overlayPaint);
            canvas.restore();
        }
        if (stroking) {
            // The ring is in view pixels with diameter brushSize, matching the stroke's width on
            // screen.
            canvas.drawCircle(cursorX, cursorY, brushSize / 2f, cursorPaint);
        }
    }
}
