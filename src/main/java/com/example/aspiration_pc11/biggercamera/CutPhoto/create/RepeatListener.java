/*
 * Turns a press and hold on a view into repeated clicks. ACTION_DOWN fires one click at once and
 * schedules handlerRunnable. The runnable reschedules itself before each click until UP or CANCEL
 * removes it. touchedView is the state shared between the touch callback and the runnable.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.create;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the nudge arrows: a press clicks once, and while the button is held it
 * clicks again after initialInterval ms and then every normalInterval ms. The guideline view is
 * shown while the button is held.
 */
public class RepeatListener implements View.OnTouchListener {

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the listener must
     * be built on a thread with a looper, such as the main thread.
     */
    private final Handler handler = new Handler();
    private final int initialInterval;
    private final int normalInterval;
    private final View guideline;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the rhythm. With 400 and 100, clicks come at 0, 400, 500 and
            // 600 ms while the button is held.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View guideline, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.guideline = guideline;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any pending run from an earlier press so that two repeat loops never
                // overlap.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                guideline.setVisibility(View.VISIBLE);
                clickListener.onClick(view);
                // Returning true claims the gesture, so the UP and CANCEL events come back to this
                // listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                if (touchedView != null) {
                    touchedView.setPressed(false);
                }
                touchedView = null;
                guideline.setVisibility(View.GONE);
                return true;
        }
        // Other actions, such as MOVE, are not handled and return false.
        return false;
    }
}
