/*
 * Keeps an offscreen ARGB bitmap the size of the view and draws each touch segment into it through
 * drawPath. onDraw shows that bitmap through showPaint at about half opacity. The bitmap and its
 * canvas exist only after the first non-zero onSizeChanged, so strokes made before layout are
 * dropped. The Xfermode on strokePaint decides whether strokes paint or clear. iCallback hears of
 * every down and move, and of the lift or cancel.
 */
package com.example.aspiration_pc11.biggercamera.BigCamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.aspiration_pc11.biggercamera.CutPhoto.model.ICallback;

/**
 * The Big Camera mask canvas laid over the photo: finger strokes paint an opaque mask (shown
 * translucent), erase mode clears it, and getFinalBitmap hands the mask to EditBiggerActivity.
 */
public class DrawingView extends View {

    /**
     * Optional and public; each use checks it for null first.
     */
    public ICallback iCallback;

    /**
     * strokePaint writes into the mask, while showPaint is used only to put the mask on screen.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint showPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    /**
     * maskBitmap and maskCanvas stay null until the view has a non-zero size.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private float lastX, lastY;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // the seek bar starts at 50 before EditBiggerActivity attaches its listener
        strokePaint.setStrokeWidth(50);
        // 128 of 255 shows the mask at roughly half strength on screen; the red pixels in the mask
        // itself stay fully opaque.
        showPaint.setAlpha(128);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the existing mask rather than passing a zero dimension to
        // createBitmap, which rejects it.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The old mask is stretched onto the new one, so strokes stay over the same part of the
        // photo. For example, a 1080x1440 mask drawn into 540x720 halves every stroke.
        Bitmap old = maskBitmap;
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        if (old != null) {
            maskCanvas.drawBitmap(old, null, new Rect(0, 0, w, h), null);
        }
    }

    /** Brush width in pixels. */
    public void setStroke(int width) {
        strokePaint.setStrokeWidth(width);
    }

    /** Strokes clear the mask from now on. */
    public void setEraseMode() {
        // CLEAR turns the pixels under the stroke transparent whatever the paint colour.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Strokes paint the mask again. */
    public void setDisableErase(Context context) {
        // A null Xfermode brings back normal source-over drawing in red.
        strokePaint.setXfermode(null);
    }

    public void clearCanvas() {
        if (maskBitmap != null) {
            // eraseColor empties the pixels but keeps the bitmap and its canvas, so new strokes
            // still land.
            maskBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /** A copy of the mask at this view's size: opaque where painted, transparent elsewhere. */
    public Bitmap getFinalBitmap() {
        if (maskBitmap == null) {
            // Before layout this returns an empty transparent bitmap of at least 1x1, because
            // createBitmap rejects zero sizes.
            return Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        }
        // A mutable copy, so strokes made afterwards do not alter what the caller received.
        return maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, showPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The path only ever holds the current segment; finished segments already live in
                // the mask.
                path.reset();
                path.moveTo(x, y);
                // a dot for a tap without a move
                path.lineTo(x + 0.1f, y);
                drawPath();
                lastX = x;
                lastY = y;
                if (iCallback != null) {
                    iCallback.onTouchEvent();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the piece from the last point to this one is drawn. Resetting first stops
                // earlier segments from being drawn again, which would stack their pixels.
                path.reset();
                path.moveTo(lastX, lastY);
                path.lineTo(x, y);
                drawPath();
                lastX = x;
                lastY = y;
                if (iCallback != null) {
                    iCallback.onTouchEvent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.reset();
                if (iCallback != null) {
                    iCallback.onTouchUpEvent();
                }
                break;
            // Other actions, such as a second finger going down, are not consumed and cause no
            // redraw.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void drawPath() {
        // Guards touches that arrive before the mask exists.
        if (maskCanvas != null) {
            maskCanvas.drawPath(path, strokePaint);
        }
    }
}
