/*
 * Draws a magnifier over the blur screen. showSpot stores the current brush bitmap, centre, radius
 * and zoom and picks a corner. onDraw paints a 60 dp circle filled with that bitmap, scaled around
 * the brush centre. hideSpot clears the bitmap, so onDraw then draws nothing. The owner calls
 * showSpot on each brush move and hideSpot when the stroke ends.
 */
package com.example.aspiration_pc11.biggercamera.DslrCamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Magnifier of the DSLR blur screen: while a stroke runs it shows, in a circle in the top corner
 * away from the finger, the image around the brush enlarged, with the brush outline.
 */
public class BrushView extends View {

    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap source;
    private float bitmapX;
    private float bitmapY;
    private float bitmapRadius;
    private float zoom;
    /**
     * Which top corner holds the magnifier; it stays false, meaning the right corner, until the
     * finger nears the top-right.
     */
    private boolean onLeft;

    public BrushView(Context context) {
        super(context);
        init();
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows the spot (bitmap pixels) at twice the on-screen scale; the finger position picks the corner. */
    public void showSpot(Bitmap image, float x, float y, float radius, float viewX, float viewY, float scale) {
        source = image;
        bitmapX = x;
        bitmapY = y;
        bitmapRadius = radius;
        // Twice the on-screen scale, so the spot looks twice as large as it does under the finger.
        zoom = scale * 2f;
        float size = 120 * getResources().getDisplayMetrics().density;
        // When the finger is within 144 dp (1.2 × 120 dp) of the top-left, the magnifier moves
        // right; near the top-right it moves left; elsewhere it stays where it was, so it does not
        // jump.
        if (viewX < size * 1.2f && viewY < size * 1.2f) {
            onLeft = false;
        } else if (viewX > getWidth() - size * 1.2f && viewY < size * 1.2f) {
            onLeft = true;
        }
        invalidate();
    }

    public void hideSpot() {
        source = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float radius = 60 * d;
        float cx = onLeft ? radius + 8 * d : getWidth() - radius - 8 * d;
        float cy = radius + 8 * d;
        shaderMatrix.setScale(zoom, zoom);
        // Maps the bitmap point (bitmapX, bitmapY) to the circle centre: with zoom 2 and bitmapX
        // 100 the point lands at 200 + cx − 200 = cx.
        shaderMatrix.postTranslate(cx - bitmapX * zoom, cy - bitmapY * zoom);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        imagePaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, imagePaint);
        linePaint.setColor(Color.RED);
        // Red ring of the brush radius at the same zoom, then the white rim of the magnifier.
        canvas.drawCircle(cx, cy, bitmapRadius * zoom, linePaint);
        linePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, linePaint);
    }
}
