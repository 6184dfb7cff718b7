/*
 * Drives BlurActivity under Robolectric on a striped photo that is handed in through the static
 * Constants.bitmap, and judges each result by counting how many pixels of one row match the photo
 * exactly. One test paints rows with the sharp brush and the blur brush, then saves through
 * ShapeBlurActivity, which gets its input through the static blurBitmap, and decodes the files
 * passed on to ShareimgActivity in the "uri" extra. The other test moves the blurriness seek bar
 * and presses Reset. Each test starts with TestHost.reset, and both statics are cleared
 * afterwards.
 */
package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.BlurActivity;
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.ShapeBlurActivity;
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.ShareimgActivity;
import com.example.aspiration_pc11.biggercamera.DslrCamera.view.TouchImageView;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DSLR blur: sharp / blur brush, blur amount, reset, shape step, save and share. */
@RunWith(RobolectricTestRunner.class)
public class DslrBlurTest {

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @After
    public void tearDown() {
        // These two statics are how bitmaps move between the activities here, so clearing them
        // keeps a later test from starting with this test's photo or blur result.
        Constants.bitmap = null;
        ShapeBlurActivity.blurBitmap = null;
    }

    /** 100 x 80 of 2-px black and white columns: any blur turns it grayish. */
    private static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 100; x++) {
                // Columns pair up: x = 5 gives 5 / 2 = 2 and 2 % 2 = 0, so it is black; x = 3
                // gives 1, so it is white. Every pixel has a neighbour of the other colour within
                // two columns, so averaging across columns leaves a gray that matches neither.
                b.setPixel(x, y, (x / 2) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    private static Bitmap result(Activity a) {
        // The tests compare the bitmap this view reports as its result, and do not look at what is
        // drawn on screen.
        return ((TouchImageView) a.findViewById(R.id.drawingImageView)).getResult();
    }

    /** Pixels of row y equal to the photo's, out of 100. */
    private static int sharpCount(Bitmap shown, Bitmap photo, int y) {
        // A count of 100 means the whole row is sharp. The tests treat fewer than 20 as blurred,
        // which leaves room for a few gray pixels that happen to equal the photo.
        int n = 0;
        for (int x = 0; x < 100; x++) {
            if (shown.getPixel(x, y) == photo.getPixel(x, y)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void eraseKeepsPhotoBlurElsewhereAndSaveGoesThroughShape() {
        Bitmap photo = photo();
        Constants.bitmap = photo;
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class).setup().get();
        // Idling runs the work the activity posted during setup, so the first blurred result
        // exists before it is read.
        shadowOf(getMainLooper()).idle();
        View tiv = activity.findViewById(R.id.drawingImageView);
        // The sharp brush is selected when the screen opens, and row 20 starts out blurred.
        assertTrue(activity.findViewById(R.id.mErase).isSelected());
        assertTrue(sharpCount(result(activity), photo, 20) < 20);

        // Running from x -5 to 105 overshoots both edges, so every column from 0 to 99 of row 20
        // is under the stroke.
        TestHost.strokeImage(tiv, -5, 20, 105, 20);
        Bitmap shown = result(activity);
        assertEquals(100, sharpCount(shown, photo, 20));
        assertTrue(sharpCount(shown, photo, 60) < 20);

        // blur brush over part of the sharp row
        TestHost.click(activity, R.id.mblur);
        // A vertical blur stroke at x 50 crosses the sharp row. A count below 95 means at least 6
        // pixels of row 20 went back to gray.
        TestHost.strokeImage(tiv, 50, 5, 50, 35);
        assertTrue(sharpCount(result(activity), photo, 20) < 95);
        TestHost.click(activity, R.id.mErase);
        // a later sharp stroke elsewhere leaves the crossing blurred
        TestHost.strokeImage(tiv, -5, 60, 105, 60);
        // Painting row 60 sharp does not undo the earlier blur stroke where it crossed row 20.
        assertTrue(sharpCount(result(activity), photo, 20) < 95);
        // Row 20 is made fully sharp again so the saved image can be checked against it.
        TestHost.strokeImage(tiv, -5, 20, 105, 20);

        // Save writes nothing yet. It starts ShapeBlurActivity and passes the current result
        // through the static blurBitmap.
        TestHost.click(activity, R.id.saveBtn);
        Intent shape = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShapeBlurActivity.class.getName(), shape.getComponent().getClassName());
        assertEquals(100, sharpCount(ShapeBlurActivity.blurBitmap, photo, 20));

        ShapeBlurActivity shapeActivity = Robolectric.buildActivity(ShapeBlurActivity.class, shape).setup().get();
        TestHost.click(shapeActivity, R.id.border);
        TestHost.click(shapeActivity, R.id.saveBtn);
        Intent share = shadowOf(shapeActivity).getNextStartedActivity();
        assertEquals(ShareimgActivity.class.getName(), share.getComponent().getClassName());
        // The saved file's path comes in the "uri" string extra, and the decoded image keeps the
        // photo's 100 x 80 size.
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("uri"));
        assertEquals(100, saved.getWidth());
        assertEquals(80, saved.getHeight());
        // the frame: white ring on the circle around the centre (radius 0.4 * 80 = 32)
        int ring = saved.getPixel(50, 40 - 32);
        // Red and blue both above 230 means the sampled pixel is close to white.
        assertTrue(Color.red(ring) > 230 && Color.blue(ring) > 230);

        TestHost.click(shapeActivity, R.id.skip);
        Intent plain = shadowOf(shapeActivity).getNextStartedActivity();
        assertEquals(ShareimgActivity.class.getName(), plain.getComponent().getClassName());
        Bitmap plainSaved = BitmapFactory.decodeFile(plain.getStringExtra("uri"));
        // Column 50 is white in the photo, so a red value below 200 there shows blurred gray with
        // no white ring, because Skip saves without the frame.
        assertTrue(Color.red(plainSaved.getPixel(50, 8)) < 200);
    }

    @Test
    public void blurAmountAndReset() {
        Bitmap photo = photo();
        Constants.bitmap = photo;
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        View tiv = activity.findViewById(R.id.drawingImageView);
        TestHost.strokeImage(tiv, -5, 20, 105, 20);
        // This is the result at the default blurriness, kept so the weaker setting can be compared
        // with it.
        Bitmap strong = result(activity);

        ((SeekBar) activity.findViewById(R.id.blurrinessSeekBar)).setProgress(0);
        // At progress 0 the untouched row 60 equals the photo exactly, so the background is not
        // blurred at all.
        assertEquals(100, sharpCount(result(activity), photo, 60));
        ((SeekBar) activity.findViewById(R.id.blurrinessSeekBar)).setProgress(3);
        Bitmap weak = result(activity);
        // Progress 3 changes the image, while the row painted sharp stays exact.
        assertTrue(!strong.sameAs(weak));
        assertEquals(100, sharpCount(weak, photo, 20));

        TestHost.strokeImage(tiv, -5, 40, 105, 40);
        TestHost.click(activity, R.id.reset);
        // Reset drops the strokes made so far, so row 20 is blurred again.
        assertTrue(sharpCount(result(activity), photo, 20) < 20);
        // the strokes before Reset stay gone after the next one
        TestHost.strokeImage(tiv, -5, 60, 105, 60);
        // The new stroke makes row 60 sharp, while row 20, painted before Reset, stays blurred.
        assertEquals(100, sharpCount(result(activity), photo, 60));
        assertTrue(sharpCount(result(activity), photo, 20) < 20);
    }
}
