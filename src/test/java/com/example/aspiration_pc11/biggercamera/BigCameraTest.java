/*
 * Drives the Big Camera screens under Robolectric. EditBiggerActivity turns brush and eraser
 * strokes into a trimmed, masked cut-out and passes its path to AdjustActivity. AdjustActivity's
 * done button then writes the adjusted layout as a JPEG and opens ShareimgActivity. Input reaches
 * both screens through the static Constants.bitmap and the "mask_path" extra, so each test sets
 * the photo first and tearDown clears the statics. The synthetic photo stores each pixel's own
 * coordinates in its colour, which lets the cut-out checks prove where every surviving pixel came
 * from. The last tests check which thread draws the captured layout and what happens when the save
 * cannot be written.
 */
package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.example.aspiration_pc11.biggercamera.BigCamera.activity.AdjustActivity;
import com.example.aspiration_pc11.biggercamera.BigCamera.activity.EditBiggerActivity;
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.ShareimgActivity;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.example.aspiration_pc11.biggercamera.utils.Glob;
import com.example.aspiration_pc11.biggercamera.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Big Camera cut (EditBiggerActivity) and adjust and save (AdjustActivity). */
@RunWith(RobolectricTestRunner.class)
public class BigCameraTest {

    @Before
    public void setUp() throws Exception {
        // Shared per-test preparation; each test below then sets Constants.bitmap itself before
        // building an activity.
        TestHost.reset();
    }

    @After
    public void tearDown() {
        // Both fields are static, so clearing them keeps a photo or mask left by one test from
        // reaching the next.
        Constants.bitmap = null;
        Constants.scaleMaskBitmap = null;
    }

    /** 200 x 160; each pixel tells where it comes from: rgb(x, y, 100). */
    static Bitmap photo() {
        // Red holds the column and green the row: index i maps to x = i % 200 and y = i / 200, so
        // i = 16250 gives rgb(50, 81, 100). Both values stay under 256, so no two pixels share a
        // colour.
        int[] px = new int[200 * 160];
        for (int i = 0; i < px.length; i++) {
            px[i] = Color.rgb(i % 200, i / 200, 100);
        }
        // The copy with true makes the bitmap mutable, which the activities need if they draw on
        // or change the photo.
        return Bitmap.createBitmap(px, 200, 160, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    /** A stroke along photo pixels (x0,y) -> (x1,y), mapped onto the drawing view. */
    static void stroke(View v, float x0, float x1, float y) {
        // Scale factors from photo pixels to view pixels; a 400 px wide view gives sx = 2, so
        // photo x 50 becomes view x 100.
        float sx = v.getWidth() / 200f, sy = v.getHeight() / 160f;
        TestHost.gesture(v, 0, x0 * sx, y * sy, x1 * sx, y * sy);
    }

    @Test
    public void strokeGivesMaskedTrimmedCutOutForAdjust() throws Exception {
        Constants.bitmap = photo();
        EditBiggerActivity a = Robolectric.buildActivity(EditBiggerActivity.class).setup().get();
        View drawing = a.findViewById(R.id.drawingview);
        // the canvas covers the shown photo at the photo's aspect ratio
        assertEquals(200f / 160f, drawing.getWidth() / (float) drawing.getHeight(), 0.02f);
        // View pixels per photo pixel; the brush sizes below are multiplied by it so they can be
        // stated in photo pixels (20 wide to paint, 60 wide to erase).
        float scale = drawing.getWidth() / 200f;
        ((SeekBar) a.findViewById(R.id.Seekbar)).setProgress(Math.round(20 * scale));

        stroke(drawing, 50, 150, 80);          // paints x 40..160, y 70..90 (round caps)
        TestHost.click(a, R.id.mErase);
        ((SeekBar) a.findViewById(R.id.Seekbar)).setProgress(Math.round(60 * scale));
        stroke(drawing, 170, 190, 80);         // erases x >= ~141 of the stroke
        // the preview takes the photo's place and size
        int[] photoBox = {drawing.getLeft(), drawing.getTop(), drawing.getWidth(), drawing.getHeight()};
        // photoBox was taken before mPng is clicked, so the preview is compared with the canvas as
        // it was laid out.
        TestHost.click(a, R.id.mPng);
        View preview = a.findViewById(R.id.pngImageShow);
        assertArrayEquals(photoBox, new int[]{preview.getLeft(), preview.getTop(), preview.getWidth(), preview.getHeight()});
        TestHost.click(a, R.id.done);

        // The cut-out reaches AdjustActivity only as a file path in the "mask_path" extra.
        Intent next = TestHost.awaitStarted(a);
        assertEquals(AdjustActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cut = BitmapFactory.decodeFile(next.getStringExtra("mask_path"));
        assertNotNull(cut);
        // trimmed to the kept stroke: 40..~141 by 70..90
        assertEquals(101, cut.getWidth(), 3);
        // The height is the 20 px brush width (rows 70..90), with 3 px of slack for the rounded
        // edges.
        assertEquals(20, cut.getHeight(), 3);
        // Counts the fully opaque pixels and decodes each one back to its source position from red
        // and green. Every such position must lie inside the stroke's box, with a 2 px margin.
        int opaque = 0;
        int[] px = new int[cut.getWidth() * cut.getHeight()];
        cut.getPixels(px, 0, cut.getWidth(), 0, 0, cut.getWidth(), cut.getHeight());
        for (int c : px) {
            if (Color.alpha(c) == 255) {
                opaque++;
                // the photo's own pixel, from inside the stroke
                int sx = Color.red(c), sy = Color.green(c);
                assertEquals(100, Color.blue(c));
                assertTrue("x " + sx, sx >= 38 && sx <= 143);
                assertTrue("y " + sy, sy >= 68 && sy <= 92);
            }
        }
        // A 101 x 20 box holds about 2020 pixels, so more than 1280 (80 by 16) opaque ones shows
        // that the body of the stroke survived, not just its edges.
        assertTrue(opaque > 80 * 16);
        // outside the round cap at the top-left corner: transparent
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        // The centre maps back into the photo: with width 101, red should be 40 + 50 = 90, and
        // green should be the stroke's row, 80.
        int mid = cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2);
        assertEquals(255, Color.alpha(mid));
        assertEquals(40 + cut.getWidth() / 2, Color.red(mid), 3);
        assertEquals(80, Color.green(mid), 3);
    }

    @Test
    public void doneSavesLayoutJpegAndOpensShare() throws Exception {
        Constants.bitmap = photo();
        // A plain blue 60 x 40 block stands in for the cut-out, so its pixels are easy to tell
        // apart from the photo's pixels, which all have blue 100.
        Bitmap cutOut = TestHost.filled(60, 40, Color.BLUE);
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AdjustActivity.class)
                .putExtra("mask_path", Utils.tempPath(cutOut));
        ActivityController<AdjustActivity> controller = Robolectric.buildActivity(AdjustActivity.class, start).setup();
        AdjustActivity a = controller.get();

        ((SeekBar) a.findViewById(R.id.rotationSeekbar)).setProgress(90);
        ((SeekBar) a.findViewById(R.id.zoomSeekbar)).setProgress(5);
        // Rotation progress 90 must show as 90 degrees on the clip view, and zoom progress 5 as a
        // 1.5 scale on the sticker view.
        assertEquals(90f, a.findViewById(R.id.llClipView).getRotation(), 0.01f);
        assertEquals(1.5f, a.findViewById(R.id.sticker_view).getScaleX(), 0.01f);
        View layout = a.findViewById(R.id.llLayout);
        // The layout's size at this point is the size the saved JPEG must have.
        int w = layout.getWidth(), h = layout.getHeight();
        assertTrue(w > 0 && h > 0);

        TestHost.click(a, R.id.done);
        Intent next = TestHost.awaitStarted(a);
        assertEquals(ShareimgActivity.class.getName(), next.getComponent().getClassName());

        // AdjustActivity.filePath is static and holds the saved file; that file must sit in the
        // BiggerCamera folder of external storage.
        File saved = new File(AdjustActivity.filePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.app_name).getAbsolutePath(),
                saved.getParent());
        assertTrue(saved.getName().endsWith(".jpeg"));
        // A bounds-only decode reads the type and size without loading any pixels.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(w, o.outWidth);
        assertEquals(h, o.outHeight);
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // the photo around, the cut-out in the middle
        int corner = jpeg.getPixel(w / 20, h / 20);
        // JPEG is lossy, so the photo's blue of 100 near the corner is checked within 12.
        assertEquals(Color.blue(corner), 100, 12);
        int centre = jpeg.getPixel(w / 2, h / 2);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
    }

    /**
     * Opens AdjustActivity on the coordinate photo with a blue 60 x 40 cut-out, the same start
     * state the done tests share.
     */
    private static AdjustActivity adjust() {
        Constants.bitmap = photo();
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AdjustActivity.class)
                .putExtra("mask_path", Utils.tempPath(TestHost.filled(60, 40, Color.BLUE)));
        return Robolectric.buildActivity(AdjustActivity.class, start).setup().get();
    }

    @Test
    public void doneCapturesTheLayoutOnTheUiThread() throws Exception {
        AdjustActivity a = adjust();
        // Records the thread of every onDraw call of a probe view placed inside llLayout, the view
        // that done captures.
        final List<Thread> drawnOn = new ArrayList<>();
        View probe = new View(a) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        };
        probe.setWillNotDraw(false);
        ((ViewGroup) a.findViewById(R.id.llLayout)).addView(probe, 4, 4);
        // Idling lets the first layout and draw run; clearing the list afterwards keeps only the
        // draws that done causes.
        shadowOf(getMainLooper()).idle();
        drawnOn.clear();

        TestHost.click(a, R.id.done);
        TestHost.awaitStarted(a);
        // At least one draw must happen, and each of them on the main looper's thread.
        assertFalse(drawnOn.isEmpty());
        for (Thread t : drawnOn) {
            assertSame(getMainLooper().getThread(), t);
        }
    }

    @Test
    public void doneWithUnwritableFolderSharesNothing() throws Exception {
        AdjustActivity a = adjust();
        // a file where the save folder belongs: the JPEG cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), Glob.app_name).createNewFile());

        TestHost.click(a, R.id.done);
        // The latest dialog is the one done shows while saving; the checks below wait until it has
        // been dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestHost.awaitDismissed(dialog);
        assertFalse(dialog.isShowing());
        // A failed save must start no activity, leave filePath null and show the "Image not
        // saved..." toast.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(AdjustActivity.filePath);
        assertEquals("Image not saved...", ShadowToast.getTextOfLatestToast());
    }
}
