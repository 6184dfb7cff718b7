package com.example.aspiration_pc11.biggercamera.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * File helpers.
 */
public class Utils {

    /**
     * Writes the bitmap as PNG (alpha kept) to a new file in the temp directory
     * (java.io.tmpdir, the app's cache dir on a device) and returns its path; null on failure.
     */
    public static String tempPath(Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("temp_", ".png", new File(System.getProperty("java.io.tmpdir")));
            out = new FileOutputStream(file);
            // A false from compress means the bitmap was not written; the caller then gets null,
            // as on an exception.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // out is still null when createTempFile or the stream constructor threw, so close is
            // only tried on a stream that was opened.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
