package com.example.aspiration_pc11.biggercamera.CutPhoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ComponentInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.R;

/**
 * One sticker on the paste editor's layer (txt_stkr_rel): the image of a ComponentInfo (drawable
 * name, file or bitmap) that is dragged with a finger; while selected it shows a border and three
 * handles: delete, rotate and resize. Colour tint, opacity and hue come from the sticker panel.
 */
public class ResizableStickerView extends RelativeLayout {

    /**
     * Callbacks of a sticker (and, with the same methods, of a text box) to the editor.
     */
    public interface TouchEventListener {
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

    private final ImageView image;
    private final View border;
    private final TextView btnDelete, btnRotate, btnScale;
    private final int handleSize;

    private TouchEventListener listener;
    private ComponentInfo info = new ComponentInfo();
    private Bitmap source;
    private boolean borderVisible = false;
    private int color = 0;
    private int alphaProg = 255;
    private int hueProg = 0;
    private String colorType = "colored";
    private float screenWidth, screenHeight;
    private int mainWidth, mainHeight;

    private float lastRawX, lastRawY;
    private float startAngle, startRotation, startDistance;
    private int startWidth, startHeight;

    public ResizableStickerView(Context context) {
        super(context);
        handleSize = ImageUtils.dpToPx(context, 24);
        int half = handleSize / 2;

        border = new View(context);
        border.setBackgroundResource(R.drawable.paste_sticker_border);
        LayoutParams borderParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        borderParams.setMargins(half, half, half, half);
        addView(border, borderParams);

        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.setMargins(half, half, half, half);
        addView(image, imageParams);

        btnDelete = handle(context, R.string.paste_sticker_delete, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        btnRotate = handle(context, R.string.paste_sticker_rotate, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        btnScale = handle(context, R.string.paste_sticker_scale, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);

        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(ResizableStickerView.this);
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

    private TextView handle(Context context, int label, int horizontalRule, int verticalRule) {
        TextView handle = new TextView(context);
        handle.setText(label);
        handle.setContentDescription(context.getString(label));
        handle.setTextSize(8);
        handle.setGravity(Gravity.CENTER);
        handle.setTextColor(0xFFFFFFFF);
        handle.setBackgroundResource(R.drawable.paste_sticker_handle);
        LayoutParams params = new LayoutParams(handleSize, handleSize);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        addView(handle, params);
        return handle;
    }

    public ResizableStickerView setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
        return this;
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
     * Builds the sticker from the model: size, position and rotation, then the image from
     * STKR_PATH (a file), else RES_ID (a drawable name), else BITMAP.
     */
    public void setComponentInfo(ComponentInfo componentInfo) {
        info = componentInfo;
        setLayoutParams(new LayoutParams(componentInfo.getWIDTH(), componentInfo.getHEIGHT()));
        setX(componentInfo.getPOS_X());
        setY(componentInfo.getPOS_Y());
        setRotation(componentInfo.getROTATION());

        String path = componentInfo.getSTKR_PATH();
        String resName = componentInfo.getRES_ID();
        if (path != null && !path.equals("")) {
            source = BitmapFactory.decodeFile(path);
        } else if (resName != null && !resName.equals("")) {
            int resId = getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
            source = BitmapFactory.decodeResource(getResources(), resId);
        } else {
            source = componentInfo.getBITMAP();
        }
        colorType = componentInfo.getCOLORTYPE();
        color = componentInfo.getSTC_COLOR();
        alphaProg = componentInfo.getSTC_OPACITY();
        hueProg = componentInfo.getSTC_HUE();
        showImage();
    }

    /**
     * The model as the sticker stands now (position, size, rotation, colour, opacity, hue), as a
     * new object, so a copy made from it does not share state with this sticker.
     */
    public ComponentInfo getComponentInfo() {
        ComponentInfo current = new ComponentInfo();
        current.setPOS_X(getX());
        current.setPOS_Y(getY());
        current.setWIDTH(getLayoutParams().width);
        current.setHEIGHT(getLayoutParams().height);
        current.setROTATION(getRotation());
        current.setRES_ID(info.getRES_ID());
        current.setBITMAP(info.getBITMAP());
        current.setCOLORTYPE(colorType);
        current.setTYPE(info.getTYPE());
        current.setSTC_OPACITY(alphaProg);
        current.setSTC_COLOR(color);
        current.setSTKR_PATH(info.getSTKR_PATH());
        current.setSTC_HUE(hueProg);
        current.setFIELD_TWO(info.getFIELD_TWO());
        current.setTEMPLATE_ID(info.getTEMPLATE_ID());
        current.setORDER(info.getORDER());
        return current;
    }

    /**
     * Rescales position and size by the ratio between the current and the saved canvas.
     */
    public void optimize(float wr, float hr) {
        setX(getX() * wr);
        setY(getY() * hr);
        getLayoutParams().width = (int) (getLayoutParams().width * wr);
        getLayoutParams().height = (int) (getLayoutParams().height * hr);
        requestLayout();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        border.setVisibility(visibility);
        btnDelete.setVisibility(visibility);
        btnRotate.setVisibility(visibility);
        btnScale.setVisibility(visibility);
    }

    public void setColor(int color) {
        this.color = color;
        showImage();
    }

    public int getColor() {
        return color;
    }

    public void setAlphaProg(int alphaProg) {
        this.alphaProg = alphaProg;
        image.setImageAlpha(alphaProg);
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
        image.setColorFilter(hueFilter(hueProg));
    }

    public int getHueProg() {
        return hueProg;
    }

    public String getColorType() {
        return colorType;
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
     * Moves the sticker, keeping its centre inside the canvas set by setMainLayoutWH.
     */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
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
     * The image as shown: the source, filled with the tint colour when one is set (non-zero),
     * with the opacity and hue applied on the image view.
     */
    private void showImage() {
        Bitmap shown = source;
        if (source != null && color != 0) {
            shown = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            new Canvas(shown).drawBitmap(source, 0, 0, paint);
        }
        image.setImageBitmap(shown);
        image.setImageAlpha(alphaProg);
        image.setColorFilter(hueFilter(hueProg));
    }

    /**
     * Rotates the hue by the given degrees (luminance-preserving hue matrix); 0 means none.
     */
    private static ColorMatrixColorFilter hueFilter(int degrees) {
        if (degrees % 360 == 0) {
            return null;
        }
        double a = Math.toRadians(degrees);
        float c = (float) Math.cos(a);
        float s = (float) Math.sin(a);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        ColorMatrix m = new ColorMatrix(new float[]{
                lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb), 0, 0,
                lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * (-0.283f), 0, 0,
                lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(m);
    }

    /**
     * Dragging the sticker body moves it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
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
        return super.onTouchEvent(event);
    }

    /**
     * Touch point relative to the sticker's centre, in the parent's coordinates.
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
     * Dragging the resize handle away from the centre grows the sticker about its centre, towards
     * it shrinks it (not below two handles, not beyond the screen).
     */
    private boolean scaleTouch(MotionEvent event) {
        float[] d = fromCentre(event);
        float distance = (float) Math.hypot(d[0], d[1]);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDistance = Math.max(1, distance);
                startWidth = getLayoutParams().width;
                startHeight = getLayoutParams().height;
                if (listener != null) {
                    listener.onScaleDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float scale = distance / startDistance;
                int w = Math.max(2 * handleSize, (int) (startWidth * scale));
                int h = Math.max(2 * handleSize, (int) (startHeight * scale));
                if (screenWidth > 0 && screenHeight > 0) {
                    w = Math.min(w, (int) screenWidth);
                    h = Math.min(h, (int) screenHeight);
                }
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
