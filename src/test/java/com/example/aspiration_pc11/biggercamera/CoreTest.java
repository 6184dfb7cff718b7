/*
 * Checks three shared helpers under Robolectric, so real bitmaps can be built and decoded.
 * BaseActivity.createTrimmedBitmap must crop to the non-transparent area, and Utils.tempPath must
 * write a PNG that keeps alpha. Constants.getTiledBitmap must repeat a drawable tile at a size
 * taken from a SeekBar, and Constants.saveBitmapObject then writes the result to a file.
 */
package com.example.aspiration_pc11.biggercamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.SeekBar;

import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.example.aspiration_pc11.biggercamera.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void createTrimmedBitmapCropsTransparentBorders() {
        // A 5 x 3 red block at x 4..8, y 2..4 inside a transparent 20 x 10 bitmap; trimming must
        // return exactly that block, starting at (0, 0).
        Bitmap src = TestHost.filled(20, 10, Color.TRANSPARENT);
        for (int x = 4; x <= 8; x++) {
            for (int y = 2; y <= 4; y++) {
                src.setPixel(x, y, Color.RED);
            }
        }
        Bitmap trimmed = BaseActivity.createTrimmedBitmap(src);
        assertEquals(5, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }

    @Test
    public void tempPathWritesPngKeepingAlpha() {
        Bitmap src = TestHost.filled(4, 4, Color.TRANSPARENT);
        // A fully transparent (0, 0) sits next to an opaque blue (1, 1); both must survive the
        // file round trip, which shows alpha is kept.
        src.setPixel(1, 1, Color.BLUE);
        String path = Utils.tempPath(src);
        assertNotNull(path);
        Bitmap back = BitmapFactory.decodeFile(path);
        assertEquals(0, Color.alpha(back.getPixel(0, 0)));
        assertEquals(Color.BLUE, back.getPixel(1, 1));
    }

    @Test
    public void tiledBitmapRepeatsTileAtSeekBarSizeAndSaves() {
        Context context = RuntimeEnvironment.getApplication();
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(290);
        seekBar.setProgress(6); // tile 16 px wide: btxt0 is a 16x16 checker of 8 px squares
        Bitmap base = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Bitmap tiled = Constants.getTiledBitmap(context, R.drawable.btxt0, base, seekBar);
        // The result keeps the base's 40 x 30 size; the tile only fills it.
        assertEquals(40, tiled.getWidth());
        assertEquals(30, tiled.getHeight());
        // same tile position one period (16 px) apart, different colour within a tile
        assertEquals(tiled.getPixel(2, 2), tiled.getPixel(18, 2));
        assertTrue(tiled.getPixel(2, 2) != tiled.getPixel(10, 2));

        // The test does not create sub/ itself; saveBitmapObject must still return true and leave
        // a decodable file of the same 40 px width.
        File out = new File(context.getCacheDir(), "sub/tiled.png");
        assertTrue(Constants.saveBitmapObject(context, tiled, out.getAbsolutePath()));
        assertEquals(40, BitmapFactory.decodeFile(out.getAbsolutePath()).getWidth());
    }
}
