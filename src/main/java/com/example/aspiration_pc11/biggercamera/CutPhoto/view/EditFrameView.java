package com.example.aspiration_pc11.biggercamera.CutPhoto.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.R;

/**
 * The frame shared by the boxes on the paste editor's layer (txt_stkr_rel): a sticker
 * (ResizableStickerView) and a text box (AutofitTextRel). While selected it shows a border and three
 * handles: "Del" removes the box, "Rot" rotates it and "Size" scales it around its centre; dragging
 * the body moves it, and incrX/decX/incrY/decY nudge it by 1 dp. Once setMainLayoutWH gave the
 * canvas size, a move keeps the box's centre on the canvas; once optimizeScreen gave the screen
 * size, scaling stays within it. The subclass adds its own content with addContent.
 */
public abstract class EditFrameView extends RelativeLayout {

    /**
     * Callbacks of a box to the editor; each box type names its own listener type extending this.
     */
    public interface FrameListener {
        void onDelete();

        void onDoubleTap();

        void onEdit(View view, Uri uri);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    /** Shown while selected; a dashed rectangle (R.drawable.paste_sticker_border) unless restyled. */
    protected final View border;
    /** Labelled handles, on R.drawable.paste_sticker_handle unless restyled. */
    protected final TextView btnDelete, btnRotate, btnScale;
    /**
     * 24 dp. The border and content are inset by half of it, and the box never scales below two of
     * it.
     */
    protected final int handleSize;
    protected FrameListener listener;

    private boolean borderVisible = false;
    /**
     * 0 means not yet set, and then the matching clamp is skipped.
     */
    private float screenWidth, screenHeight;
    private int mainWidth, mainHeight;

    private float lastRawX, lastRawY;
    /**
     * Captured on DOWN so each MOVE sets an absolute value from the start. Rounding does not
     * accumulate over a drag.
     */
    private float startAngle, startRotation, startDistance;
    private int startWidth, startHeight;

    protected EditFrameView(Context context) {
        super(context);
        handleSize = ImageUtils.dpToPx(context, 24);

        border = new View(context);
        border.setBackgroundResource(R.drawable.paste_sticker_border);
        // Added first, so the border is the lowest child and the handles are added above it.
        // addContent relies on this order.
        addView(border, insetParams());

        btnDelete = handle(context, R.string.paste_sticker_delete, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        btnRotate = handle(context, R.string.paste_sticker_rotate, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        btnScale = handle(context, R.string.paste_sticker_scale, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);

        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    // The box leaves its parent before the listener hears of it.
                    parent.removeView(EditFrameView.this);
                }
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        btnRotate.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rotateTouch(event);
            }
        });
        btnScale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scaleTouch(event);
            }
        });
        setBorderVisibility(false);
    }

    /** Fills the box, inset by half a handle so the handles sit on its corners. */
    private LayoutParams insetParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int half = handleSize / 2;
        params.setMargins(half, half, half, half);
        return params;
    }

    private TextView handle(Context context, int label, int horizontalRule, int verticalRule) {
        TextView handle = new TextView(context);
        handle.setText(label);
        handle.setContentDescription(context.getString(label));
        handle.setTextSize(8);
        handle.setGravity(Gravity.CENTER);
        handle.setTextColor(Color.WHITE);
        handle.setBackgroundResource(R.drawable.paste_sticker_handle);
        LayoutParams params = new LayoutParams(handleSize, handleSize);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        addView(handle, params);
        return handle;
    }

    /**
     * Adds the box's own view, inset like the border and always under the handles; over the border
     * (the border shows only around it) or under it (the border is drawn on top of it).
     */
    protected final void addContent(View content, boolean overBorder) {
        // Inserting at btnDelete's index puts the content above the border but under all three
        // handles. Inserting at border's index puts it below the border.
        addView(content, indexOfChild(overBorder ? btnDelete : border), insetParams());
    }

    protected final void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }

    public void optimizeScreen(float sw, float sh) {
        screenWidth = sw;
        screenHeight = sh;
    }

    public void setMainLayoutWH(int w, int h) {
        mainWidth = w;
        mainHeight = h;
    }

    /**
     * Rescales position and size by the ratio between the current and the saved canvas.
     */
    public void optimize(float wr, float hr) {
        // Example: wr 0.5 turns x 200 into 100 and width 300 into 150. Sizes are truncated to int,
        // and layout params must exist, so the box must already be in a parent.
        setX(getX() * wr);
        setY(getY() * hr);
        getLayoutParams().width = (int) (getLayoutParams().width * wr);
        getLayoutParams().height = (int) (getLayoutParams().height * hr);
        requestLayout();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /** Selection: shows or hides the border and the handles. */
    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        border.setVisibility(visibility);
        btnDelete.setVisibility(visibility);
        btnRotate.setVisibility(visibility);
        btnScale.setVisibility(visibility);
    }

    public void incrX() {
        moveBy(step(), 0);
    }

    public void decX() {
        moveBy(-step(), 0);
    }

    public void incrY() {
        moveBy(0, step());
    }

    public void decY() {
        moveBy(0, -step());
    }

    private int step() {
        return ImageUtils.dpToPx(getContext(), 1);
    }

    /**
     * Moves the box, keeping its centre inside the canvas set by setMainLayoutWH (if set).
     */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        // Clamping x to [-half, mainWidth - half] keeps the centre in [0, mainWidth]. With a width
        // of 200 on a 1000 canvas, x stays in [-100, 900]. Rotation is not taken into account.
        if (mainWidth > 0) {
            float half = getLayoutParams().width / 2f;
            x = Math.max(-half, Math.min(mainWidth - half, x));
        }
        if (mainHeight > 0) {
            float half = getLayoutParams().height / 2f;
            y = Math.max(-half, Math.min(mainHeight - half, y));
        }
        setX(x);
        setY(y);
    }

    /**
     * Dragging the body moves the box.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super only sees actions the drag ignores, such as extra pointers.
        return dragTouch(event) || super.onTouchEvent(event);
    }

    /** The drag of the body: true for the actions it handled. */
    protected final boolean dragTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw screen coordinates because the box moves under the finger. Its local
                // coordinates would shift with every step.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (listener != null) {
                    listener.onTouchMove(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                return true;
        }
        return false;
    }

    /**
     * Touch point relative to the box's centre, in the parent's coordinates.
     */
    private float[] fromCentre(MotionEvent event) {
        int[] parentLocation = new int[2];
        ((View) getParent()).getLocationOnScreen(parentLocation);
        float cx = getX() + getWidth() / 2f;
        float cy = getY() + getHeight() / 2f;
        return new float[]{event.getRawX() - parentLocation[0] - cx, event.getRawY() - parentLocation[1] - cy};
    }

    private boolean rotateTouch(MotionEvent event) {
        float[] d = fromCentre(event);
        // atan2 gives -180..180. Crossing that line jumps the angle by 360, which draws the same.
        float angle = (float) Math.toDegrees(Math.atan2(d[1], d[0]));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAngle = angle;
                startRotation = getRotation();
                if (listener != null) {
                    listener.onRotateDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setRotation(startRotation + angle - startAngle);
                if (listener != null) {
                    listener.onRotateMove(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onRotateUp(this);
                }
                return true;
        }
        return false;
    }

    /**
     * Dragging the resize handle away from the centre grows the box about its centre, towards it
     * shrinks it (not below two handles, not beyond the screen set by optimizeScreen).
     */
    private boolean scaleTouch(MotionEvent event) {
        float[] d = fromCentre(event);
        float distance = (float) Math.hypot(d[0], d[1]);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // At least 1, so touching the exact centre cannot cause a division by zero.
                startDistance = Math.max(1, distance);
                startWidth = getLayoutParams().width;
                startHeight = getLayoutParams().height;
                if (listener != null) {
                    listener.onScaleDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float scale = distance / startDistance;
                // Example: a 200x100 box with the distance going from 80 to 120 gives scale 1.5,
                // so 300x150.
                int w = Math.max(2 * handleSize, Math.round(startWidth * scale));
                int h = Math.max(2 * handleSize, Math.round(startHeight * scale));
                if (screenWidth > 0 && screenHeight > 0) {
                    // Capping each side alone can change the aspect ratio.
                    w = Math.min(w, (int) screenWidth);
                    h = Math.min(h, (int) screenHeight);
                }
                // The centre is read from the old size before it is overwritten, so the box grows
                // about a fixed centre.
                float cx = getX() + getLayoutParams().width / 2f;
                float cy = getY() + getLayoutParams().height / 2f;
                getLayoutParams().width = w;
                getLayoutParams().height = h;
                setX(cx - w / 2f);
                setY(cy - h / 2f);
                requestLayout();
                if (listener != null) {
                    listener.onScaleMove(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScaleUp(this);
                }
                return true;
        }
        return false;
    }
}
