// Replacement of com.xiaopo.flying.sticker.StickerView (own code): a FrameLayout that draws its
// stickers over its children, with a border and corner handles until removed; one finger drags.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    /** addSticker position: centre of the view. */
    private static final int POSITION_CENTER = 1;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Sticker> unplaced = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    // Cleared from a worker thread by AdjustActivity before it draws the view into a bitmap.
    private volatile boolean showIcons = true;
    private volatile boolean showBorder = true;
    private Sticker dragged;
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setColor(Color.GRAY);
        iconRadius = 10 * density;
    }

    /** Adds a sticker on top; position 1 centres it (shrunk to fit if larger than the view). */
    public void addSticker(Sticker sticker, int position) {
        stickers.add(sticker);
        if (position == POSITION_CENTER) {
            if (getWidth() > 0 && getHeight() > 0) {
                centre(sticker);
            } else {
                unplaced.add(sticker); // placed once the view has its size
            }
        }
        invalidate();
    }

    /** Hides the corner handles. */
    public void removeicon() {
        showIcons = false;
        postInvalidate();
    }

    /** Hides the border. */
    public void removeBorder() {
        showBorder = false;
        postInvalidate();
    }

    private void centre(Sticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float scale = Math.min(1f, Math.min(getWidth() / w, getHeight() / h));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker s : unplaced) {
                centre(s);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) {
            s.draw(canvas);
            // Border and handles are drawn around every sticker in this stub, whereas the
            // library's StickerView draws them only around the sticker being handled.
            float[] c = s.getCorners();
            if (showBorder) {
                for (int i = 0; i < 4; i++) {
                    int j = (i + 1) % 4;
                    canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
                }
            }
            if (showIcons) {
                for (int i = 0; i < 4; i++) {
                    // Plain gray circles take the place of the library's delete, zoom and flip
                    // icons, and touching them does nothing in this stub.
                    canvas.drawCircle(c[2 * i], c[2 * i + 1], iconRadius, iconPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        dragged = stickers.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                // Only one finger moves a sticker in this stub; the library's StickerView also
                // zooms and rotates a sticker with two fingers.
                if (dragged != null && event.getPointerCount() == 1) {
                    dragged.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragged != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
        }
        return dragged != null;
    }
}
