package com.example.aspiration_pc11.biggercamera.DslrCamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.example.aspiration_pc11.biggercamera.commonView.BrushTouchImageView;

/**
 * DSLR blur canvas: the photo blurred (CPU box blur); the brush brings the sharp photo back
 * (reveal) or blurs again. Pan, zoom and brush come from BrushTouchImageView.
 */
public class TouchImageView extends BrushTouchImageView {

    private Bitmap photo;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the photo all blurred by radius, ready for sharp strokes. */
    public void setPhoto(Bitmap photo, int radius) {
        // An ARGB_8888 copy of the photo is kept as the sharp layer and as the source that blur()
        // reads each time the radius changes.
        this.photo = photo.copy(Bitmap.Config.ARGB_8888, false);
        setBitmaps(blur(this.photo, radius), this.photo);
    }

    /** Re-blurs the background with a new radius, keeping the strokes. */
    public void setBlurRadius(int radius) {
        // Before setPhoto() there is no photo, so a radius change is ignored.
        if (photo != null) {
            setBaseBitmap(blur(photo, radius));
        }
    }

    /**
     * Blurred copy: large images are blurred at a reduced size (longest side about 400 px) and
     * scaled back; three box-blur passes each way approximate a gaussian.
     */
    public static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (radius <= 0) {
            return src.copy(Bitmap.Config.ARGB_8888, false);
        }
        // Integer division: a 4000x3000 photo gives factor 10, blurred at 400x300. Up to 799 px on
        // the longest side, the factor is 1 and there is no downscale.
        int factor = Math.max(1, Math.max(w, h) / 400);
        Bitmap small = factor > 1 ? Bitmap.createScaledBitmap(src, Math.max(1, w / factor), Math.max(1, h / factor), true) : src;
        int sw = small.getWidth();
        int sh = small.getHeight();
        // The radius shrinks with the image: 50 at factor 10 becomes 5. It is kept at least 1, so
        // any positive radius blurs.
        int r = Math.max(1, radius / factor);
        int[] px = new int[sw * sh];
        small.getPixels(px, 0, sw, 0, 0, sw, sh);
        int[] tmp = new int[px.length];
        // Each pass goes px to tmp along rows, then tmp to px along columns, so the result always
        // ends in px.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, tmp, sw, sh, r, true);
            boxBlur(tmp, px, sw, sh, r, false);
        }
        Bitmap out = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, sw, 0, 0, sw, sh);
        if (factor > 1) {
            out = Bitmap.createScaledBitmap(out, w, h, true);
        }
        return out;
    }

    /** One box-blur pass along rows (horizontal) or columns, edges clamped. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            // Horizontal lines start at the row offset; vertical lines start at the column index
            // and step by w.
            int start = horizontal ? l * w : l;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                // Clamped indexes repeat the edge pixel, so the window always holds div samples.
                int c = in[start + clamp(i, len) * step];
                sa += c >>> 24;
                sr += (c >> 16) & 0xff;
                sg += (c >> 8) & 0xff;
                sb += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Each pixel is written before the window slides: the pixel at i+r+1 enters and
                // the one at i-r leaves.
                out[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int add = in[start + clamp(i + r + 1, len) * step];
                int sub = in[start + clamp(i - r, len) * step];
                sa += (add >>> 24) - (sub >>> 24);
                sr += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                sg += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                sb += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
