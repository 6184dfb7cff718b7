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
import android.widget.ImageView;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ComponentInfo;

/**
 * One sticker on the paste editor's layer (txt_stkr_rel): the image of a ComponentInfo (drawable
 * name, file or bitmap) in an EditFrameView (drag, border, delete / rotate / resize handles).
 * Colour tint, opacity and hue come from the sticker panel.
 */
public class ResizableStickerView extends EditFrameView {

    /**
     * Callbacks of a sticker to the editor (the methods of EditFrameView.FrameListener).
     */
    public interface TouchEventListener extends FrameListener {
    }

    /**
     * Tint, opacity and hue all act on this one child, which is the sticker's whole visible
     * content.
     */
    private final ImageView image;
    /**
     * Starts as an empty model so getComponentInfo can read it even before setComponentInfo runs.
     */
    private ComponentInfo info = new ComponentInfo();
    /**
     * The undecorated image. The tint is always drawn into a new bitmap, so source keeps its
     * colours and setting the colour back to 0 shows the original again.
     */
    private Bitmap source;
    private int color = 0;
    /**
     * ImageView alpha, from 0 (invisible) to 255 (opaque).
     */
    private int alphaProg = 255;
    private int hueProg = 0;
    private String colorType = "colored";

    public ResizableStickerView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addContent(image, true);
    }

    public ResizableStickerView setOnTouchCallbackListener(TouchEventListener listener) {
        setFrameListener(listener);
        return this;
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

        // A non-empty path wins even when RES_ID is also set. BITMAP is used only when both are
        // empty. If decodeFile cannot read the file, source is null and no image is shown.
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
        // The appearance fields must be set before showImage, which reads them.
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
        // Size comes from the layout params set in setComponentInfo, not from the measured view.
        current.setWIDTH(getLayoutParams().width);
        current.setHEIGHT(getLayoutParams().height);
        current.setROTATION(getRotation());
        current.setRES_ID(info.getRES_ID());
        // BITMAP is the model's own image, never the tinted copy. The tint travels as STC_COLOR
        // and is drawn again when a sticker is built from this model.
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

    public void setColor(int color) {
        this.color = color;
        showImage();
    }

    public int getColor() {
        return color;
    }

    public void setAlphaProg(int alphaProg) {
        // Opacity only changes the view, with no bitmap rebuild. setColor needs showImage because
        // the tint is baked into the bitmap.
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

    /**
     * The image as shown: the source, filled with the tint colour when one is set (non-zero),
     * with the opacity and hue applied on the image view.
     */
    private void showImage() {
        Bitmap shown = source;
        // Colour 0 means no tint. SRC_IN keeps the source's alpha and replaces every colour with
        // the tint, so the shape and its transparent areas stay as they were.
        if (source != null && color != 0) {
            shown = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            new Canvas(shown).drawBitmap(source, 0, 0, paint);
        }
        image.setImageBitmap(shown);
        // Opacity and hue are applied again after the bitmap swap, so a new image keeps the
        // current settings.
        image.setImageAlpha(alphaProg);
        image.setColorFilter(hueFilter(hueProg));
    }

    /**
     * Rotates the hue by the given degrees (luminance-preserving hue matrix); 0 means none.
     */
    private static ColorMatrixColorFilter hueFilter(int degrees) {
        // Any multiple of 360, including 0 and -360, means no rotation. A null filter clears any
        // earlier one.
        if (degrees % 360 == 0) {
            return null;
        }
        double a = Math.toRadians(degrees);
        float c = (float) Math.cos(a);
        float s = (float) Math.sin(a);
        // These luminance weights sum to 1.0, so every row of the matrix sums to 1 and a grey (r =
        // g = b) stays the same grey at any angle. At 0° (c = 1, s = 0) the matrix is the
        // identity. The last row passes alpha through unchanged.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        ColorMatrix m = new ColorMatrix(new float[]{
                lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb), 0, 0,
                lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * (-0.283f), 0, 0,
                lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(m);
    }
}
