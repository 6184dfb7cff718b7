package com.example.aspiration_pc11.biggercamera.ColorSplash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.example.aspiration_pc11.biggercamera.commonView.BrushTouchImageView;

/**
 * Colour Splash canvas: the photo in gray; the brush paints its own colours back (reveal) or gray
 * again. Pan, zoom and brush come from BrushTouchImageView.
 */
public class TouchImageView extends BrushTouchImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the photo all gray, ready for colour strokes. */
    public void setPhoto(Bitmap photo) {
        // Works on an ARGB_8888 copy so getPixels reads a known format. The colour copy is also
        // the source the brush reveals.
        Bitmap colour = photo.copy(Bitmap.Config.ARGB_8888, false);
        setBitmaps(toGray(colour), colour);
    }

    /** Luminance gray copy (alpha kept). */
    public static Bitmap toGray(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        // This needs one int per pixel, so a 4000x3000 photo takes 48 MB here, on top of the two
        // bitmaps.
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            // These are integer luma weights 0.299, 0.587 and 0.114 scaled by 1000, and +500
            // rounds to the nearest value. Pure red 255 gives (76245 + 500) / 1000 = 76, and white
            // stays at 255.
            int y = (r * 299 + g * 587 + b * 114 + 500) / 1000;
            // The alpha byte is copied unchanged and gray is written to all three channels.
            px[i] = (c & 0xff000000) | (y << 16) | (y << 8) | y;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
