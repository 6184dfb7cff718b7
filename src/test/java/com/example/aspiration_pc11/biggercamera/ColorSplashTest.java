/*
 * Exercises the Colour Splash screen: ColorSplashActivity shows the photo from Constants.bitmap in
 * gray, and strokes on its TouchImageView either bring back the colour or gray it again. Every
 * check reads the rendered bitmap from getResult(). The photo has only two colours, so a red or
 * green pixel proves colour was restored and three equal channels prove gray. The tests cover
 * brush mode, stroke order, reset, half opacity, pan and pinch zoom through the image matrix, and
 * saving, which starts SplashShareActivity with the file path in its "uri" extra.
 */
package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.example.aspiration_pc11.biggercamera.ColorSplash.activity.ColorSplashActivity;
import com.example.aspiration_pc11.biggercamera.ColorSplash.activity.SplashShareActivity;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Colour Splash: gray photo, colour / gray brush, opacity, pan and zoom, reset, save. */
@RunWith(RobolectricTestRunner.class)
public class ColorSplashTest {
    /**
     * Saturated, clearly non-gray colours, so any pixel that got its colour back cannot pass
     * isGray.
     */
    static final int RED = Color.rgb(220, 30, 30);
    static final int GREEN = Color.rgb(30, 200, 60);

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @After
    public void tearDown() {
        // Constants.bitmap is static; clearing it keeps this test's photo from reaching the next
        // one.
        Constants.bitmap = null;
    }

    /** 100 x 80: top half red, bottom half green. */
    static Bitmap photo() {
        Bitmap b = TestHost.filled(100, 80, GREEN);
        // Rows 0..39 are painted red; rows 40..79 keep the green fill.
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 100; x++) {
                b.setPixel(x, y, RED);
            }
        }
        return b;
    }

    static void pinch(View v, float cx, float cy, float from, float to) {
        // Two pointers with ids 0 and 1; they sit symmetrically to either side of (cx, cy).
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
        }
        // The first finger lands alone at cx - from, before the second finger joins.
        TestHost.touch(v, 0, MotionEvent.ACTION_DOWN, cx - from, cy);
        // The finger offset from cx at each of the four steps: from for the second finger's down
        // and the first move, then to. With from 20 and to 60, the gap between the fingers grows
        // from 40 to 120 px, three times wider.
        float[] spans = {from, from, to, to};
        // Index 1 shifted into the pointer-index bits marks the second pointer as the one going
        // down and coming up.
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        for (int k = 0; k < 4; k++) {
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = cx + (i == 0 ? -spans[k] : spans[k]);
                coords[i].y = cy;
            }
            // The arguments after the coordinates set no meta or button state, a precision of 1,
            // and zero for device, edge flags, source and flags.
            MotionEvent e = MotionEvent.obtain(0, 0, actions[k], 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // The gesture ends with the first finger lifting at its last position, cx - to.
        TestHost.touch(v, 0, MotionEvent.ACTION_UP, cx - to, cy);
    }

    /**
     * A pixel counts as gray only when all three channels are exactly equal.
     */
    static boolean isGray(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    /**
     * Compares channel by channel within a tolerance, for pixels read back from the saved file,
     * where exact equality is not checked.
     */
    static boolean near(int a, int b, int tol) {
        return Math.abs(Color.red(a) - Color.red(b)) <= tol && Math.abs(Color.green(a) - Color.green(b)) <= tol
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tol;
    }

    private ColorSplashActivity start() {
        Constants.bitmap = photo();
        ColorSplashActivity activity = Robolectric.buildActivity(ColorSplashActivity.class).setup().get();
        // Idling runs any work posted during setup, so the gray image is in place before the test
        // touches it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static Bitmap result(Activity a) {
        return ((com.example.aspiration_pc11.biggercamera.ColorSplash.view.TouchImageView)
                a.findViewById(R.id.drawingImageView)).getResult();
    }

    @Test
    public void colourStrokeShowsPhotoColoursAndSaveOpensShare() {
        ColorSplashActivity activity = start();
        View tiv = activity.findViewById(R.id.drawingImageView);
        // Before any stroke, the red top half is shown gray.
        assertTrue(isGray(result(activity).getPixel(50, 20)));

        // A colour stroke along row 20 from x 10 to 90. Row 5 must stay gray, so the brush reaches
        // less than 15 px from its line.
        TestHost.strokeImage(tiv, 10, 20, 90, 20);
        Bitmap shown = result(activity);
        assertEquals(RED, shown.getPixel(50, 20));
        assertTrue(isGray(shown.getPixel(50, 60)));
        assertTrue(isGray(shown.getPixel(50, 5)));

        // Save starts SplashShareActivity. The file's path, under a BiggerCamera folder, arrives
        // in the "uri" extra, and the file keeps the photo's 100 px width.
        TestHost.click(activity, R.id.saveBtn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashShareActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("uri"));
        assertTrue(next.getStringExtra("uri").contains("/BiggerCamera/"));
        assertEquals(100, saved.getWidth());
        assertTrue(near(saved.getPixel(50, 20), RED, 12));
        assertTrue(near(saved.getPixel(50, 60), shown.getPixel(50, 60), 12));
    }

    @Test
    public void grayBrushOpacityResetAndStrokeAfterPanZoom() {
        ColorSplashActivity activity = start();
        View tiv = activity.findViewById(R.id.drawingImageView);
        TestHost.strokeImage(tiv, 10, 20, 90, 20);
        // Gray mode shows as the selected state of the mGray button.
        TestHost.click(activity, R.id.mGray);
        assertTrue(activity.findViewById(R.id.mGray).isSelected());
        // A vertical gray stroke at x 50 crosses the red stroke: the crossing turns gray, while
        // (20, 20) keeps its red.
        TestHost.strokeImage(tiv, 50, 5, 50, 35);
        assertTrue(isGray(result(activity).getPixel(50, 20)));
        assertEquals(RED, result(activity).getPixel(20, 20));
        // a later stroke elsewhere leaves the crossing gray
        TestHost.click(activity, R.id.color);
        // The new stroke is on row 60, away from the crossing, so the gray there must survive
        // switching back to colour.
        TestHost.strokeImage(tiv, 10, 60, 30, 60);
        assertTrue(isGray(result(activity).getPixel(50, 20)));

        // Reset drops every stroke, so (20, 20) is gray again.
        TestHost.click(activity, R.id.reset);
        assertTrue(isGray(result(activity).getPixel(20, 20)));

        // half opacity over a stroke of several moves: between the gray and the colour; Reset's strokes stay gone
        ((SeekBar) activity.findViewById(R.id.opecitySeekBar)).setProgress(50);
        // The stroke passes through five points along row 70, so it arrives as several move events
        // that paint at 50 percent.
        TestHost.strokeImage(tiv, 10, 70, 30, 70, 50, 70, 70, 70, 90, 70);
        int half = result(activity).getPixel(50, 70);
        int gray = result(activity).getPixel(50, 50);
        // The half-opaque pixel's green must be at least 20 above that of the unpainted gray at
        // (50, 50) and at least 20 below GREEN's 200.
        assertTrue(Color.green(half) > Color.green(gray) + 20 && Color.green(half) < Color.green(GREEN) - 20);
        assertTrue(isGray(result(activity).getPixel(20, 20)));
        ((SeekBar) activity.findViewById(R.id.opecitySeekBar)).setProgress(100);

        // In the image matrix, values 0 and 2 are the x scale and the x translation.
        float[] before = new float[9];
        ((android.widget.ImageView) tiv).getImageMatrix().getValues(before);
        TestHost.click(activity, R.id.icHand);
        // Hand mode drags from (100, 100) to (130, 140) in view pixels; zoom mode then pinches
        // about (160, 150).
        TestHost.gesture(tiv, 0, 100, 100, 130, 140);
        TestHost.click(activity, R.id.icZoom);
        pinch(tiv, 160, 150, 20, 60);
        float[] after = new float[9];
        ((android.widget.ImageView) tiv).getImageMatrix().getValues(after);
        // The pinch must more than double the scale, and with the drag it must move the x
        // translation by more than 1 px.
        assertTrue(after[0] > before[0] * 2);
        assertNotEquals(before[2], after[2], 1f);
        // Panning and zooming do not paint: (50, 55) stays gray.
        assertTrue(isGray(result(activity).getPixel(50, 55)));

        TestHost.click(activity, R.id.color);
        // With the image moved and scaled, a stroke given in photo pixels must still land on row
        // 55. At full opacity (50, 55) becomes exactly GREEN, while ten rows up and the column at
        // x 20 stay gray.
        TestHost.strokeImage(tiv, 40, 55, 60, 55);
        assertEquals(GREEN, result(activity).getPixel(50, 55));
        assertTrue(isGray(result(activity).getPixel(50, 45)));
        assertTrue(isGray(result(activity).getPixel(20, 55)));
    }
}
