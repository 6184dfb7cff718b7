package com.example.aspiration_pc11.biggercamera.CutPhoto.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.PasteActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.EditFrameView;

/**
 * A text box on the paste screen's txt_stkr_rel: the text is fitted into the box, drawn over an
 * optional colour or texture background, with shadow, spacing, style, alignment and an optional
 * curve. The frame (dragging, the dashed border and the "Del" / "Rot" / "Size" handles) is the
 * EditFrameView's, in this box's colours; in addition a double tap asks the listener to edit it,
 * and a touched box is brought to the top, so the last child of the parent is always the box
 * touched last (PasteActivity's edit path relies on this).
 */
public class AutofitTextRel extends EditFrameView {

    /** Callbacks of a text box to the editor (the methods of EditFrameView.FrameListener). */
    public interface TouchEventListener extends FrameListener {
    }

    /**
     * getTextInfo fills and returns this same object every time, so a caller keeping an earlier
     * result sees later changes.
     */
    private final TextInfo info = new TextInfo();
    private final TextLayer textLayer;
    private final GestureDetector gestureDetector;

    private String text = "";
    private String fontName = "";
    private Typeface typeface = Typeface.DEFAULT;
    private int textColor = Color.WHITE;
    /** 0..100 */
    private int textAlpha = 100;
    private int shadowColor = Color.BLACK;
    /** Shadow radius in px. */
    private int shadowProg = 0;
    /** 0..255 */
    private int shadowOpacity = 255;
    private int leftRightShadow = 0, topBottomShadow = 0;
    private int bgColor = 0;
    /** 0..255 */
    private int bgAlpha = 0;
    private String bgDrawable = "0";
    private Bitmap bgBitmap;
    /** Hundredths of an em. */
    private float letterSpacing = 0;
    /** Extra space between lines, in dp. */
    private float lineSpacing = 0;
    /** Sweep of the curved baseline in degrees (PasteActivity.mRadius); 0 = straight. */
    private int curve = 0;
    private boolean bold, italic, underline, caps;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public AutofitTextRel(Context context) {
        super(context);
        textLayer = new TextLayer(context);
        addContent(textLayer, false);

        GradientDrawable dashed = new GradientDrawable();
        dashed.setColor(Color.TRANSPARENT);
        // A 1 dp white stroke, dashed 12 px on and 8 px off.
        dashed.setStroke(ImageUtils.dpToPx(context, 1), Color.WHITE, 12, 8);
        border.setBackground(dashed);
        btnDelete.setBackground(oval(Color.parseColor("#e53935")));
        btnRotate.setBackground(oval(Color.parseColor("#1e88e5")));
        btnScale.setBackground(oval(Color.parseColor("#43a047")));

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // listener is null until setOnTouchCallbackListener, and a double tap does nothing
                // then.
                if (listener != null) listener.onDoubleTap();
                return true;
            }
        });
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        return bg;
    }

    /** The frame's drag, after the double-tap check and bringing the box to the top. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The detector sees every event, including those the drag consumes, so double taps are
        // caught even while dragging.
        gestureDetector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raising the box on down keeps the invariant that the last child is the box touched
            // last. It also changes the order the layers panel shows.
            bringToFront();
        }
        dragTouch(e);
        return true;
    }

    public AutofitTextRel setOnTouchCallbackListener(TouchEventListener listener) {
        setFrameListener(listener);
        return this;
    }

    /**
     * Takes over every value of the model: position, size, rotation, text and colours. The style
     * toggles (bold, italic, underline, caps, alignment, spacing, shadow offsets, curve) are not part
     * of the model and stay as they are. The flag is not used by this view.
     */
    public void setTextInfo(TextInfo textInfo, boolean b) {
        // The colour and the texture are both taken here, unlike setBgColor, which clears the
        // texture. At draw time a loaded texture wins over bgColor.
        text = textInfo.getTEXT();
        textColor = textInfo.getTEXT_COLOR();
        textAlpha = textInfo.getTEXT_ALPHA();
        shadowColor = textInfo.getSHADOW_COLOR();
        shadowProg = textInfo.getSHADOW_PROG();
        bgColor = textInfo.getBG_COLOR();
        bgAlpha = textInfo.getBG_ALPHA();
        setBgDrawable(textInfo.getBG_DRAWABLE());
        setTextFont(textInfo.getFONT_NAME());
        info.setFIELD_TWO(textInfo.getFIELD_TWO());
        info.setTEMPLATE_ID(textInfo.getTEMPLATE_ID());
        info.setORDER(textInfo.getORDER());
        info.setTYPE(textInfo.getTYPE());

        ViewGroup.LayoutParams lp = getLayoutParams();
        // A box not yet added to a parent has no LayoutParams, so new ones are made from the
        // model's size.
        if (lp == null) {
            lp = new LayoutParams(textInfo.getWIDTH(), textInfo.getHEIGHT());
        } else {
            lp.width = textInfo.getWIDTH();
            lp.height = textInfo.getHEIGHT();
        }
        setLayoutParams(lp);
        setX(textInfo.getPOS_X());
        setY(textInfo.getPOS_Y());
        setRotation(textInfo.getROTATION());
        textLayer.invalidate();
    }

    /** The model of this box, refreshed from the view's current state. */
    public TextInfo getTextInfo() {
        // Width and height are the layout params as they stand, so MATCH_PARENT or WRAP_CONTENT
        // would be stored as -1 or -2.
        info.setPOS_X(getX());
        info.setPOS_Y(getY());
        if (getLayoutParams() != null) {
            info.setWIDTH(getLayoutParams().width);
            info.setHEIGHT(getLayoutParams().height);
        }
        info.setROTATION(getRotation());
        info.setTEXT(text);
        info.setFONT_NAME(fontName);
        info.setTEXT_COLOR(textColor);
        info.setTEXT_ALPHA(textAlpha);
        info.setSHADOW_COLOR(shadowColor);
        info.setSHADOW_PROG(shadowProg);
        info.setBG_COLOR(bgColor);
        info.setBG_DRAWABLE(bgDrawable);
        info.setBG_ALPHA(bgAlpha);
        return info;
    }

    public void setTextColor(int color) {
        textColor = color;
        textLayer.invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    /** 0..100 */
    public void setTextAlpha(int alpha) {
        textAlpha = alpha;
        textLayer.invalidate();
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /** A file name from R.array.fonts_array, loaded from assets/fonts/; "" is the default font. */
    public void setTextFont(String name) {
        fontName = name == null ? "" : name;
        // Reset first, so a missing asset leaves the default font rather than the previous one.
        typeface = Typeface.DEFAULT;
        if (!fontName.equals("")) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        textLayer.invalidate();
    }

    public String getFontName() {
        return fontName;
    }

    /** The style buttons toggle their style. */
    public void setBoldFont() {
        // Each call flips the style, so two calls restore it.
        bold = !bold;
        textLayer.invalidate();
    }

    public void setItalicFont() {
        italic = !italic;
        textLayer.invalidate();
    }

    public void setUnderLineFont() {
        underline = !underline;
        textLayer.invalidate();
    }

    public void setCapitalFont() {
        caps = !caps;
        textLayer.invalidate();
    }

    public void setLeftAlignMent() {
        alignment = Layout.Alignment.ALIGN_NORMAL;
        textLayer.invalidate();
    }

    public void setCenterAlignMent() {
        alignment = Layout.Alignment.ALIGN_CENTER;
        textLayer.invalidate();
    }

    public void setRightAlignMent() {
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
        textLayer.invalidate();
    }

    public void applyLetterSpacing(float spacing) {
        letterSpacing = spacing;
        textLayer.invalidate();
    }

    public void applyLineSpacing(float spacing) {
        lineSpacing = spacing;
        textLayer.invalidate();
    }

    /**
     * Takes the curve from PasteActivity.mRadius (degrees of arc, sign = direction); its handler gives
     * -8 for the slider's middle, so negative values count from -8 and -8 is straight.
     */
    public void setDrawParams() {
        // Examples: mRadius -8 gives 0 (straight), -20 gives -12, and 30 stays 30.
        curve = PasteActivity.mRadius < 0 ? PasteActivity.mRadius + 8 : PasteActivity.mRadius;
        textLayer.invalidate();
    }

    public void setTextShadowColor(int color) {
        shadowColor = color;
        textLayer.invalidate();
    }

    public int getTextShadowColor() {
        return shadowColor;
    }

    public void setTextShadowProg(int prog) {
        shadowProg = prog;
        textLayer.invalidate();
    }

    public int getTextShadowProg() {
        return shadowProg;
    }

    /** 0..255 */
    public void setTextShadowOpacity(int opacity) {
        shadowOpacity = opacity;
        textLayer.invalidate();
    }

    public void setLeftRightShadow(int offset) {
        leftRightShadow = offset;
        textLayer.invalidate();
    }

    public void setTopBottomShadow(int offset) {
        topBottomShadow = offset;
        textLayer.invalidate();
    }

    /** A solid colour replaces the texture. */
    public void setBgColor(int color) {
        bgColor = color;
        bgDrawable = "0";
        bgBitmap = null;
        textLayer.invalidate();
    }

    public int getBgColor() {
        return bgColor;
    }

    /** 0..255 */
    public void setBgAlpha(int alpha) {
        bgAlpha = alpha;
        textLayer.invalidate();
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    /** A drawable name such as "btxt3", tiled behind the text; "0" for none. */
    public void setBgDrawable(String name) {
        // null counts as "0", no texture.
        bgDrawable = name == null ? "0" : name;
        bgBitmap = null;
        if (!bgDrawable.equals("0")) {
            // getIdentifier returns 0 for an unknown name. No texture is loaded then, and bgColor
            // is drawn.
            int id = getResources().getIdentifier(bgDrawable, "drawable", getContext().getPackageName());
            if (id != 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), id);
            }
        }
        textLayer.invalidate();
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    /** Draws the background and the fitted text. */
    private class TextLayer extends View {
        private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int pad;

        TextLayer(Context context) {
            super(context);
            pad = ImageUtils.dpToPx(context, 4);
        }

        private void preparePaint() {
            textPaint.setTypeface(typeface);
            textPaint.setFakeBoldText(bold);
            // A negative skew leans the tops of the glyphs to the right.
            textPaint.setTextSkewX(italic ? -0.25f : 0f);
            textPaint.setUnderlineText(underline);
            // TextPaint takes ems, so 10 hundredths becomes 0.1 em.
            textPaint.setLetterSpacing(letterSpacing / 100f);
            textPaint.setColor(textColor);
            // Maps 0..100 to 0..255; 50 gives 127.
            textPaint.setAlpha(textAlpha * 255 / 100);
            // A zero radius removes a shadow layer. A shadow given only an offset therefore gets a
            // radius of at least 1.
            if (shadowProg == 0 && leftRightShadow == 0 && topBottomShadow == 0) {
                textPaint.clearShadowLayer();
            } else {
                // The shadow's alpha comes from shadowOpacity. The alpha of shadowColor is
                // ignored.
                int c = Color.argb(shadowOpacity, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
                textPaint.setShadowLayer(Math.max(1, shadowProg), leftRightShadow, topBottomShadow, c);
            }
        }

        private StaticLayout layout(String s, int width, float size) {
            textPaint.setTextSize(size);
            // dp to px; 4 dp at density 2.75 adds 11 px between lines.
            float add = lineSpacing * getResources().getDisplayMetrics().density;
            return new StaticLayout(s, textPaint, width, alignment, 1f, add, false);
        }

        /** Largest text size at which the text fits width x height without breaking a word. */
        private float fitSize(String s, int width, int height) {
            // A binary search between 1 and the box height. 20 halvings narrow it to height /
            // 2^20, under 0.001 px for a 600 px box. lo is returned, so the size is at least 1
            // even if nothing fits.
            float lo = 1, hi = Math.max(2, height);
            // StaticLayout breaks a word that is wider than the box, so each word is measured on
            // its own first.
            String[] words = s.split("\\s+");
            for (int i = 0; i < 20; i++) {
                float mid = (lo + hi) / 2;
                textPaint.setTextSize(mid);
                boolean fits = true;
                for (String w : words) {
                    if (textPaint.measureText(w) > width) {
                        fits = false;
                        break;
                    }
                }
                if (fits && layout(s, width, mid).getHeight() > height) {
                    fits = false;
                }
                if (fits) lo = mid;
                else hi = mid;
            }
            return lo;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth() - 2 * pad;
            int h = getHeight() - 2 * pad;
            if (w <= 0 || h <= 0) {
                return;
            }
            // With bgAlpha 0 no background is drawn, whatever the colour or texture.
            if (bgAlpha > 0) {
                if (bgBitmap != null) {
                    bgPaint.setShader(new BitmapShader(bgBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    // With a shader, the paint contributes only its alpha, which setAlpha sets
                    // next.
                    bgPaint.setColor(Color.BLACK);
                } else {
                    bgPaint.setShader(null);
                    bgPaint.setColor(bgColor);
                }
                // Must follow setColor, which would overwrite the alpha.
                bgPaint.setAlpha(bgAlpha);
                canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
            }
            String s = caps ? text.toUpperCase() : text;
            if (s.length() > 0) {
                preparePaint();
                if (curve == 0) {
                    float size = fitSize(s, w, h);
                    StaticLayout layout = layout(s, w, size);
                    canvas.save();
                    // Centres the block vertically. With h 200 and a 120 px layout, it starts 40
                    // px below the padding.
                    canvas.translate(pad, pad + (h - layout.getHeight()) / 2f);
                    layout.draw(canvas);
                    canvas.restore();
                } else {
                    drawCurved(canvas, s, w, h);
                }
            }
        }

        /**
         * One line on an arc of |curve| degrees: bulging up with the letters outside the circle for
         * curve > 0, bulging down with the letters inside for curve < 0. Every extent grows linearly
         * with the text size, so the size that fits is found from one measurement.
         */
        private void drawCurved(Canvas canvas, String s, int w, int h) {
            // Examples: curve -12 draws on a 12 degree arc; anything past 360 is capped at a full
            // circle.
            float sweep = Math.min(360, Math.abs(curve));
            double half = Math.toRadians(sweep) / 2;
            float cos = (float) Math.cos(half);
            float size = h;
            textPaint.setTextSize(size);
            // Arc length is r * angle, so the text exactly fills the arc. 300 px of text on 90
            // degrees (pi/2) gives r of about 191.
            float r = (float) (textPaint.measureText(s) / (2 * half));
            // Letters stand outside the circle for curve > 0 and inside it for curve < 0, so size
            // is added on the matching side.
            float outer = curve > 0 ? r + size : r;
            float inner = curve > 0 ? r : r - size;
            // Up to 180 degrees the width is the chord of the outer edge. Beyond that, the widest
            // point is the full diameter.
            float boxW = sweep >= 180 ? 2 * outer : (float) (2 * outer * Math.sin(half));
            // Examples: r 191, size 100, curve > 0, 90 degrees gives outer 291, inner 191, and
            // boxH = 291 - 191 * 0.707, about 156. Past 180 degrees the ends come back up, and the
            // height is measured from the outer circle.
            float boxH = cos >= 0 ? outer - inner * cos : outer * (1 - cos);
            // The size, r and extents all scale by the same factor, and the text still fills the
            // arc after scaling. Math.max avoids dividing by zero.
            float scale = Math.min(w / Math.max(1f, boxW), h / Math.max(1f, boxH));
            size *= scale;
            r *= scale;
            outer *= scale;
            boxH *= scale;
            textPaint.setTextSize(size);
            float cx = getWidth() / 2f;
            float top = (getHeight() - boxH) / 2f;
            Path path = new Path();
            if (curve > 0) {
                // The centre sits outer below the box top, so the letter tops touch it. An angle
                // of -90 is 12 o'clock, so the arc is centred at the top and runs clockwise, left
                // to right.
                float cy = top + outer;
                path.addArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90 - sweep / 2, sweep);
            } else {
                float cy = top + boxH - r;
                // Centred at 6 o'clock with a negative sweep, this arc also runs left to right.
                // The text reads the right way round, with the letters facing the centre.
                path.addArc(new RectF(cx - r, cy - r, cx + r, cy + r), 90 + sweep / 2, -sweep);
            }
            canvas.drawTextOnPath(s, path, 0, 0, textPaint);
        }
    }
}
