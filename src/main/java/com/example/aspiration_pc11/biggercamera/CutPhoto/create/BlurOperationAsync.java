/*
 * Blurs a bitmap off the main thread and puts the result into an ImageView, unless the activity is
 * finishing by then. blur shrinks the image by SCALE, runs a horizontal and a vertical boxBlur
 * three times, and scales the result back to the source size. Shrinking first widens the visible
 * radius and cuts the work. boxBlur keeps running channel sums, so each output pixel costs the
 * same whatever RADIUS is.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.create;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Blurs the paste screen's background on the CPU (scale down, three box-blur passes, scale back
 * up to the original size) and shows the result in the given ImageView (background_blur).
 */
public class BlurOperationAsync extends AsyncTask<String, Void, Bitmap> {
    /**
     * Shrink factor. For example, a 1000x800 source is blurred at 250x200, so the 6-pixel radius
     * spans about 24 original pixels.
     */
    private static final int SCALE = 4;
    private static final int RADIUS = 6;

    private final Activity activity;
    private final Bitmap source;
    private final ImageView imageView;

    public BlurOperationAsync(Activity activity, Bitmap bitmap, ImageView imageView) {
        this.activity = activity;
        this.source = bitmap;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return blur(source);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (!activity.isFinishing()) {
            imageView.setImageBitmap(result);
        }
    }

    static Bitmap blur(Bitmap src) {
        // Math.max keeps each side at least 1 pixel for sources smaller than SCALE.
        int w = Math.max(1, src.getWidth() / SCALE);
        int h = Math.max(1, src.getHeight() / SCALE);
        // The copy is a mutable ARGB_8888 bitmap, which setPixels below requires.
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            // Treats the image as rows: lines of length w, pixels 1 apart, lines w apart, writing
            // into tmp.
            boxBlur(pixels, tmp, w, h, 1, w);
            boxBlur(tmp, pixels, h, w, w, 1);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }

    /**
     * Running-sum box blur along one axis: lines of length len, step between pixels of a line,
     * lineStep between lines. Edge pixels are repeated.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        // For RADIUS 6 the window is 13 pixels, and each channel sum is divided by 13.
        int size = RADIUS * 2 + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sums for the window centred on pixel 0. Indices -6..0 all clamp to 0, so
            // pixel 0 counts 7 times, plus pixels 1..6.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int c = in[base + clamp(i, len) * step];
                // The unsigned shift keeps alpha within 0..255 instead of going negative.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // A sum never exceeds 13*255, so each quotient fits in 8 bits and the channels do
                // not overlap.
                out[base + i * step] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // Slides the window one step: the pixel at i-RADIUS leaves and the one at
                // i+RADIUS+1 enters, both clamped so that edge pixels repeat.
                int cOut = in[base + clamp(i - RADIUS, len) * step];
                int cIn = in[base + clamp(i + RADIUS + 1, len) * step];
                a += (cIn >>> 24) - (cOut >>> 24);
                r += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                g += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                b += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
