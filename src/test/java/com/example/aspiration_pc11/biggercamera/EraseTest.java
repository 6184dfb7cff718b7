/*
 * Exercises the background eraser EraseActivity and the edge smoother SmoothImage with touch
 * events built by hand, and reads alpha from DrawingView's bitmap to see which pixels were
 * cleared. EraseActivity gets its photo through Constants.bitmap and SmoothImage gets its input
 * through EraseActivity.smoothBitmap; both are cleared after each test. The first test runs the
 * eraser, restore, undo, auto select, lasso cut, undo/redo and save as one sequence, so each
 * step's expected pixels depend on what the earlier steps left. The other two tests check that
 * FreeCropView finishes on finger lift, and check feathering and two-finger rotation in
 * SmoothImage.
 */
package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.DrawingView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.EraseActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.SmoothImage;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.FreeCropView;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Erase background (EraseActivity) and smooth edges (SmoothImage). */
@RunWith(RobolectricTestRunner.class)
public class EraseTest {

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @After
    public void tearDown() {
        Constants.bitmap = null;
        EraseActivity.smoothBitmap = null;
    }

    private static MotionEvent event(int action, float... xy) {
        // Each (x, y) pair becomes one pointer, with ids 0 to n-1 in order, so four floats make a
        // two-pointer event. A trailing odd value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The down time, event time, meta and button state, device, edge flags, source and flags
        // are all 0, and the precisions are 1. Handlers therefore see no time pass between events.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A finger down at the first point, through the others, up at the last. */
    private static void touch(View view, float... xy) {
        // At least one pair is required. A single pair is a tap: DOWN and UP at the same point
        // with no MOVE in between.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
        }
        // UP repeats the last point, so the final MOVE and the lift happen at the same place.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
    }

    private static int alpha(DrawingView view, int x, int y) {
        // Alpha 0 is an erased pixel and 255 is an untouched one.
        return Color.alpha(view.getBitmap().getPixel(x, y));
    }

    @Test
    public void eraseAutoSelectLassoUndoAndSave() {
        // 100 x 100: red left half, right half shades of blue (within the auto-select threshold)
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                // The right half's blue channel runs from 220 to 229 with (x + y) % 10. For
                // example, (75, 50) gives 125 % 10 = 5, so blue is 225.
                photo.setPixel(x, y, x < 50 ? Color.RED : Color.rgb(0, 0, 220 + (x + y) % 10));
            }
        }
        Constants.bitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class)
                .putExtra("Path", "photo").putExtra("isAddbgSticker", true).putExtra(Constants.IsAddSticker, true);
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        DrawingView drawing = activity.findViewById(R.id.drawingview);
        assertTrue(activity.findViewById(R.id.eraser).isSelected());
        // The drawing bitmap keeps the photo's 100 px width, and the touches below use view
        // coordinates directly as pixel coordinates.
        assertEquals(100, drawing.getBitmap().getWidth());

        // eraser stroke, radius 5, no offset
        ((SeekBar) activity.findViewById(R.id.radius_seekbar)).setProgress(5);
        // The stroke runs along y 20 from x 10 to 40. With radius 5, (40, 23), 3 px off the path,
        // is cleared, while (25, 30), 10 px off, stays opaque.
        touch(drawing, 10, 20, 25, 20, 40, 20);
        assertEquals(0, alpha(drawing, 25, 20));
        assertEquals(0, alpha(drawing, 40, 23));
        assertEquals(255, alpha(drawing, 25, 30));
        // restore brings the original pixels back
        TestHost.click(activity, R.id.restore);
        // The restore stroke brings red back at (25, 20). Undo then removes only that stroke, so
        // the pixel is erased again.
        touch(drawing, 20, 20, 30, 20);
        assertEquals(Color.RED, drawing.getBitmap().getPixel(25, 20));
        TestHost.click(activity, R.id.undo);
        assertEquals(0, alpha(drawing, 25, 20));

        // auto select: a tap on the blue half clears all of it, the red half stays
        TestHost.click(activity, R.id.autoSelect);
        // One tap at (75, 50) clears the whole blue half, including (50, 0), the first blue
        // column, and the far corner (99, 99). Red at (49, 90) is kept.
        touch(drawing, 75, 50);
        assertEquals(0, alpha(drawing, 75, 50));
        assertEquals(0, alpha(drawing, 99, 99));
        assertEquals(0, alpha(drawing, 50, 0));
        assertEquals(255, alpha(drawing, 49, 90));

        // lasso around x 20..45, y 50..95, then cut outside it
        TestHost.click(activity, R.id.eraserCut);
        ViewGroup mainRel = activity.findViewById(R.id.main_rel);
        // Cut mode adds the lasso as the last child of main_rel.
        View lasso = mainRel.getChildAt(mainRel.getChildCount() - 1);
        assertTrue(lasso instanceof FreeCropView);
        // The four loops add 5 + 3 + 5 + 3 = 16 points, which is 32 floats, so 34 leaves room to
        // spare and copyOf trims the array to n. The outline ends at (20, 65), short of its start
        // at (20, 50).
        float[] path = new float[34];
        int n = 0;
        for (int x = 20; x < 45; x += 5) { path[n++] = x; path[n++] = 50; }
        for (int y = 50; y < 95; y += 15) { path[n++] = 45; path[n++] = y; }
        for (int x = 45; x > 20; x -= 5) { path[n++] = x; path[n++] = 95; }
        for (int y = 95; y > 60; y -= 15) { path[n++] = 20; path[n++] = y; }
        touch(lasso, java.util.Arrays.copyOf(path, n));
        TestHost.click(activity, R.id.cutOutSide);
        // Cut outside clears everything outside the loop, such as (5, 5) and (10, 70), and keeps
        // (30, 70) inside it red.
        assertEquals(0, alpha(drawing, 5, 5));
        assertEquals(0, alpha(drawing, 10, 70));
        assertEquals(Color.RED, drawing.getBitmap().getPixel(30, 70));

        // undo gives back what the cut cleared, redo clears it again
        TestHost.click(activity, R.id.undo);
        // (5, 5) is in the red half, so undo brings it back to full alpha.
        assertEquals(255, alpha(drawing, 5, 5));
        TestHost.click(activity, R.id.redo);
        assertEquals(0, alpha(drawing, 5, 5));

        // save: the trimmed cut-out goes to SmoothImage with the sticker flags
        TestHost.click(activity, R.id.btnSave);
        Intent smooth = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmoothImage.class.getName(), smooth.getComponent().getClassName());
        assertTrue(smooth.getBooleanExtra(Constants.IsAddSticker, false));
        assertTrue(smooth.getBooleanExtra("isAddbgSticker", false));
        Bitmap cut = EraseActivity.smoothBitmap;
        // The lasso spans x 20 to 45 (26 px) and y 50 to 95 (46 px), so these bounds allow one
        // pixel of slack on the trimmed cut-out.
        assertTrue(cut.getWidth() <= 27 && cut.getHeight() <= 47);
        // The centre of the trimmed area lies inside the loop and in the red half.
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
    }

    @Test
    public void lassoClosedOnFingerLiftReportsTheCropDone() {
        // Built directly over a solid red bitmap, the lasso reports no crop until a finger has
        // drawn and lifted.
        FreeCropView lasso = new FreeCropView(RuntimeEnvironment.getApplication(), TestHost.filled(100, 100, Color.RED));
        assertFalse(lasso.isCropDone());
        // The path goes round a square from (20, 20) and lifts at (20, 30), near the start but not
        // on it.
        touch(lasso, 20, 20, 40, 20, 60, 20, 80, 20, 80, 40, 80, 60, 80, 80, 60, 80, 40, 80, 20, 80, 20, 60, 20, 40, 20, 30);
        assertTrue(lasso.isCropDone());
    }

    @Test
    public void smoothFeathersEdgeAndImageRotatesInDegrees() throws Exception {
        // 60 x 60 transparent with an opaque 20 x 20 red square in the middle
        Bitmap cut = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        for (int y = 20; y < 40; y++) {
            for (int x = 20; x < 40; x++) {
                // The red square covers x and y 20 to 39; everything else stays transparent.
                cut.setPixel(x, y, Color.RED);
            }
        }
        EraseActivity.smoothBitmap = cut;
        SmoothImage activity = Robolectric.buildActivity(SmoothImage.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ImageView image = activity.findViewById(R.id.main_img);

        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        seekBar.setProgress(4);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to start the smoothing.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        Bitmap shown = cut;
        // The smoothed bitmap arrives later. The loop polls up to 200 times at 10 ms, idling the
        // main looper each time, until the drawable holds a bitmap other than the original.
        for (int i = 0; i < 200 && shown == cut; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        }
        // (20, 30) sits on the square's left edge, so a partial alpha there shows the edge was
        // feathered, while the centre (30, 30) stays opaque.
        int edge = Color.alpha(shown.getPixel(20, 30));
        assertTrue("edge alpha " + edge, edge > 0 && edge < 255);
        assertEquals(255, Color.alpha(shown.getPixel(30, 30)));

        // two fingers: the span turns from pointing right to pointing down, a quarter turn
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // Pointer index 1 is encoded into the action bits. The span from the first finger at (10,
        // 10) to the second at (50, 10) is (40, 0), pointing right.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 50, 10));
        // The second finger moves to (10, 50), making the span (0, 40), pointing down: a change of
        // 90 degrees, which the view reports through getRotation.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 10, 10, 50));
        assertEquals(90f, image.getRotation(), 0.01f);
    }
}
