/*
 * Each event picks up to two active pointers, maps them through the view's matrix and takes their
 * midpoint as the anchor. A move with the same pointer count as the previous event shifts the view
 * by the anchor's change. With two pointers it also scales and rotates the view from the change in
 * finger span. The fields hold the previous event's values.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.text;

import android.view.MotionEvent;
import android.view.View;

import com.example.aspiration_pc11.biggercamera.CutPhoto.view.Vector2D;

/**
 * Touch listener that moves its view with one finger and, with two, moves, scales and (when
 * enabled) rotates it. Touch points are mapped into the parent's coordinates first, so the view's
 * own transform does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Clamp for the new scale, which is the current scale times the span ratio: at scale 8, a span
     * growing from 100 to 150 gives 12, stored as 10.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;

    private boolean isRotateEnabled = true;

    private float prevX, prevY;
    private final Vector2D prevSpan = new Vector2D();
    /**
     * A change in count, as when a finger lands or lifts, skips the move and only re-anchors, so
     * the view does not jump.
     */
    private int prevPointerCount;

    public MultiTouchListener enableRotation(boolean enable) {
        isRotateEnabled = enable;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int skip = -1;
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // The lifting finger no longer counts.
            skip = event.getActionIndex();
        }
        float[] pts = new float[4];
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i == skip) {
                continue;
            }
            pts[count * 2] = event.getX(i);
            pts[count * 2 + 1] = event.getY(i);
            count++;
        }
        view.getMatrix().mapPoints(pts);
        // Two fingers at (100,200) and (300,400) give the anchor (200,300).
        float x = count == 2 ? (pts[0] + pts[2]) / 2 : pts[0];
        float y = count == 2 ? (pts[1] + pts[3]) / 2 : pts[1];

        int action = event.getActionMasked();
        boolean moved = action == MotionEvent.ACTION_MOVE && count == prevPointerCount && count > 0;
        if (moved) {
            view.setTranslationX(view.getTranslationX() + x - prevX);
            view.setTranslationY(view.getTranslationY() + y - prevY);
            if (count == 2) {
                Vector2D span = new Vector2D();
                span.set(pts[2] - pts[0], pts[3] - pts[1]);
                float length = span.length();
                float prevLength = prevSpan.length();
                // A zero previous span would divide by zero, so scaling is skipped.
                if (prevLength > 0) {
                    float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * length / prevLength));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                if (isRotateEnabled && length > 0 && prevLength > 0) {
                    Vector2D from = new Vector2D();
                    from.set(prevSpan.x, prevSpan.y);
                    view.setRotation(view.getRotation() + Vector2D.getAngle(from, span));
                }
            }
        }
        // After the gesture ends the stored count is 0, so no later move reuses its anchor.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            count = 0;
        }
        prevPointerCount = count;
        prevX = x;
        prevY = y;
        if (count == 2) {
            prevSpan.set(pts[2] - pts[0], pts[3] - pts[1]);
        }
        return true;
    }
}
