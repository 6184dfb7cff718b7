/*
 * Converts dp to pixels and fits bitmaps to size limits. getResampleImageBitmap reads only the
 * image bounds, then picks a power-of-two sample factor with getClosestResampleSize. It decodes at
 * that factor and then scales to the exact size. resizeBitmap fits a bitmap inside a box, and
 * scaleCenterCrop fills a box and trims whatever overflows it.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap sizing helpers.
 */
public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        // Multiplies by the screen density and rounds. For example, 120 dp at density 2.75 gives
        // 330 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Largest power-of-two inSampleSize that keeps the longer side at or above maxSize. */
    public static int getClosestResampleSize(int cx, int cy, int maxSize) {
        int max = Math.max(cx, cy);
        int resample = 1;
        // Doubles the factor while the longer side, divided by the next factor with integer
        // division, would still be at least maxSize. For 4000x3000 and maxSize 1000, 4000/2=2000
        // and 4000/4=1000 pass but 4000/8=500 fails, so the result is 4. A maxSize of 0 or less
        // returns 1.
        while (maxSize > 0 && max / (resample * 2) >= maxSize) {
            resample *= 2;
        }
        return resample;
    }

    /** Decodes the image at uri, sampled down and then scaled so its longer side is at most maxSize. */
    public static Bitmap getResampleImageBitmap(Uri uri, Context context, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels. It reads
        // through the stream, so a second stream is opened for the real decode.
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getClosestResampleSize(bounds.outWidth, bounds.outHeight, maxSize);
        in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling alone only gets within a factor of two of the target, so the exact scale
        // happens here. For 4000x3000 and maxSize 900 the sample size is 4, decoding gives
        // 1000x750, and scale 0.9 yields 900x675. Math.max(1, ...) stops a very thin side from
        // rounding to 0.
        if (max > maxSize && maxSize > 0) {
            float scale = (float) maxSize / max;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    /** Scales the bitmap, keeping its aspect ratio, to fit inside width x height. */
    public static Bitmap resizeBitmap(Bitmap bit, int width, int height) {
        // The smaller ratio makes both sides fit, and it can enlarge as well as shrink. For
        // example, 400x300 fitted into 1080x1920 gives ratio 2.7 and a 1080x810 result.
        float ratio = Math.min((float) width / bit.getWidth(), (float) height / bit.getHeight());
        int w = Math.round(bit.getWidth() * ratio);
        int h = Math.round(bit.getHeight() * ratio);
        return Bitmap.createScaledBitmap(bit, w, h, true);
    }

    /** Scales the bitmap to cover newWidth x newHeight and crops the centre (height comes first). */
    public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // The larger ratio makes the scaled image cover both sides, and a negative left or top
        // centres the overflow, which the canvas clips. For example, 400x300 into 200x200 scales
        // by 0.667 to about 267x200, with left at about -33.
        float scale = Math.max((float) newWidth / sourceWidth, (float) newHeight / sourceHeight);
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        // A null source rect draws the whole bitmap into targetRect, and the filter flag smooths
        // the scaling.
        canvas.drawBitmap(source, null, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return dest;
    }
}
