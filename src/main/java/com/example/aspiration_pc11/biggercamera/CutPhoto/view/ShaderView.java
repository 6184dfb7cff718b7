/*
 * Draws a circular magnifier lens in the top-left or top-right corner of the view, filled with a
 * caller-supplied paint, with an outline of the current brush at its centre and a frame bitmap
 * over it. updateShaderView stores the paint, brush size, side and shape and triggers a redraw;
 * onDraw does nothing until a non-null paint has been passed with draw set true. The brush shown
 * depends on DrawingView.MODE: erase and restore modes force a circle plus red crosshair, other
 * modes use a square or circle chosen by isRectEnable.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.DrawingView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.EraseActivity;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;

public class ShaderView extends AppCompatImageView {
    private int brushSize;
    private Bitmap frameBitmap;
    private Context context;
    private Paint bPaint = null;
    private boolean isRectEnable = false;

    private boolean needToDraw = false;
    private boolean onLeft = false;
    private int screenWidth;
    /**
     * bitmappx comes from 120 dp, twice the 60 dp of canvaspx, the lens radius, so the frame
     * bitmap drawn at a corner spans the circle centred canvaspx in from that corner.
     */
    int bitmappx, canvaspx;
    Paint crosshairPaint = new Paint();
    private Paint shaderPaint = null;

    public ShaderView(Context context) {
        super(context);
        initVariables(context);
    }


    public ShaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVariables(context);
    }

    public ShaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVariables(context);
    }


    public void initVariables(Context context) {
        this.context = context;
        // The context must be an Activity, because the display width comes from its window
        // manager; this runs from every constructor.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        bitmappx = BaseActivity.dpToPx(context, 120);
        canvaspx = BaseActivity.dpToPx(context, 60);
        crosshairPaint.setColor(Color.RED);
        crosshairPaint.setStrokeWidth((float) (BaseActivity.dpToPx(getContext(), 1) * 1.5));
        bPaint = new Paint();
        bPaint.setAntiAlias(true);
        bPaint.setColor(Color.RED);
        bPaint.setAntiAlias(true);
        bPaint.setStyle(Paint.Style.STROKE);
        bPaint.setStrokeJoin(Paint.Join.MITER);
        bPaint.setStrokeWidth((float) (BaseActivity.dpToPx(getContext(), 2) * 1.5));
        // The frame drawable is scaled to a bitmappx square so it matches the lens diameter.
        frameBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle1);
        frameBitmap = Bitmap.createScaledBitmap(frameBitmap, bitmappx, bitmappx, true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needToDraw && shaderPaint != null) {
            if (onLeft) {
                canvas.drawCircle(canvaspx, canvaspx, canvaspx, shaderPaint);

                // Erase and restore always show a circular brush with crosshair and return early,
                // ignoring isRectEnable.
                if (DrawingView.MODE == DrawingView.MODE_ERASE || DrawingView.MODE == DrawingView.MODE_RESTORE) {
                    canvas.drawCircle(canvaspx, canvaspx, brushSize * 1f, bPaint);
                    canvas.drawLine(canvaspx - brushSize, canvaspx, canvaspx + brushSize, canvaspx, crosshairPaint);
                    canvas.drawLine(canvaspx, canvaspx - brushSize, canvaspx, canvaspx + brushSize, crosshairPaint);
                    canvas.drawBitmap(frameBitmap, 0, 0, null);
                    return;
                }

                if (isRectEnable) {
                    // The square's half-side is brushSize, so its width equals the circle's
                    // diameter.
                    canvas.drawRect(canvaspx - brushSize, canvaspx - brushSize, canvaspx + brushSize, canvaspx + brushSize, bPaint);
                } else {
                    canvas.drawCircle(canvaspx, canvaspx, brushSize * 1f, bPaint);
                }
                canvas.drawBitmap(frameBitmap, 0, 0, null);
            } else {
                // Only the right-hand lens paints EraseActivity's background circle bitmap beneath
                // the lens; the left one does not.
                canvas.drawBitmap(EraseActivity.bgCircleBit, screenWidth-bitmappx, 0, null);
                // The right-side centre is screenWidth - canvaspx; on a 1080-pixel-wide screen it
                // sits at x = 1080 - canvaspx, y = canvaspx.
                canvas.drawCircle(screenWidth - canvaspx, canvaspx, canvaspx, shaderPaint);

                if (DrawingView.MODE == DrawingView.MODE_ERASE || DrawingView.MODE == DrawingView.MODE_RESTORE) {
                    canvas.drawCircle(screenWidth - canvaspx, canvaspx, brushSize * 1f, bPaint);
                    canvas.drawLine(screenWidth - canvaspx - brushSize, canvaspx, screenWidth - canvaspx + brushSize, canvaspx, crosshairPaint);
                    canvas.drawLine(screenWidth - canvaspx, canvaspx - brushSize, screenWidth - canvaspx, canvaspx + brushSize, crosshairPaint);
                    canvas.drawBitmap(frameBitmap, screenWidth - (bitmappx), 0, null);
                    return;
                }

                if (isRectEnable) {
                    canvas.drawRect(screenWidth - canvaspx - brushSize, canvaspx - brushSize, screenWidth - canvaspx + brushSize, canvaspx + brushSize, bPaint);
                } else {
                    canvas.drawCircle(screenWidth - canvaspx, canvaspx, brushSize * 1f, bPaint);
                }
                canvas.drawBitmap(frameBitmap, screenWidth - (bitmappx), 0, null);
            }
        }

    }


    /**
     * Passing draw false hides the lens on the next redraw while keeping the other values; size is
     * used as the brush radius in pixels.
     */
    public void updateShaderView(Paint paint, int size, boolean draw, boolean onLeft, boolean isRectEnable) {
        needToDraw = draw;
        this.onLeft = onLeft;
        this.isRectEnable = isRectEnable;
        shaderPaint = paint;
        brushSize = size;
        invalidate();
    }


}
