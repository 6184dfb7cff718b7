package com.example.aspiration_pc11.biggercamera.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;

/**
 * Superclass of the app's screens: bitmap helpers and the fonts of the text dialogs.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Crops the fully transparent rows and columns around the content. A bitmap with no
     * visible pixel is returned as is.
     */
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {
        int imgWidth = bmp.getWidth();
        int imgHeight = bmp.getHeight();
        int[] pixels = new int[imgWidth * imgHeight];
        bmp.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);
        // The bounds start inverted, so the first visible pixel sets all four. If endX stays -1,
        // no pixel was visible.
        int startX = imgWidth;
        int startY = imgHeight;
        int endX = -1;
        int endY = -1;
        for (int y = 0; y < imgHeight; y++) {
            int row = y * imgWidth;
            for (int x = 0; x < imgWidth; x++) {
                // Only the alpha byte counts; >>> gives 0..255 without sign extension.
                if ((pixels[row + x] >>> 24) != 0) {
                    if (x < startX) startX = x;
                    if (x > endX) endX = x;
                    if (y < startY) startY = y;
                    if (y > endY) endY = y;
                }
            }
        }
        if (endX < 0) {
            return bmp;
        }
        // When the content already touches all four edges, the same instance is returned rather
        // than a copy.
        if (startX == 0 && startY == 0 && endX == imgWidth - 1 && endY == imgHeight - 1) {
            return bmp;
        }
        // The bounds are inclusive: startX 10 and endX 19 give a width of 10.
        return Bitmap.createBitmap(bmp, startX, startY, endX - startX + 1, endY - startY + 1);
    }

    public static int dpToPx(Context context, int dp) {
        // For example, 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scales src to exactly w x h. */
    public Bitmap resizeBitmap(Bitmap src, int w, int h) {
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    public Typeface getBoldFont() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getNormalFont() {
        return Typeface.DEFAULT;
    }
}
