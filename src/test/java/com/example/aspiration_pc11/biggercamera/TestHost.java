package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.EraseActivity;
import com.example.aspiration_pc11.biggercamera.activity.SplashActivity;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Helpers shared by the tests of this folder. */
final class TestHost {
    private TestHost() {
    }

    /**
     * Resets the host state that outlives one Robolectric test: FileProvider's static root cache (each test
     * has a new external storage folder) and ButterKnife's static click debounce (its re-enable runnable
     * dies with the test's looper).
     */
    static void reset() throws Exception {
        // The field is private to the support library and read by reflection. If it is renamed,
        // this throws NoSuchFieldException and every test's setup fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The class is looked up by name because it is a ButterKnife internal. Left false, every
        // later click through a ButterKnife listener would be ignored.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** @Before of the paste editor tests: reset(), and SoLoader in test mode for Fresco. */
    static void setUpPaste() throws Exception {
        // This runs first, so the activity built after it starts with an empty FileProvider cache
        // and with clicks enabled.
        reset();
        SoLoader.setInTestMode();
    }

    /** @After of the paste editor tests: Fresco, the content server and PasteActivity's static inputs. */
    static void tearDownPaste() {
        Fresco.shutDown();
        ContentServer.stop();
        // These statics outlive a test in the same JVM. Clearing them keeps one test's bitmaps and
        // sticker list out of the next test.
        Constants.bitmap = null;
        EraseActivity.smoothBitmap = null;
        SplashActivity.allStickerArrayList = new ArrayList<>();
    }

    /** Clicks the view with this id, then runs the posted work. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle() runs only the work already due. Delayed posts need settle().
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper's work due within the next ms milliseconds. */
    static void settle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the activity starts another one (work runs off the main thread). */
    static Intent awaitStarted(Activity a) throws InterruptedException {
        // This tries 200 times with 50 ms between tries, so it gives up with an AssertionError
        // after about 10 s of sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            // Robolectric takes the intent off the shadow's queue here, so a later call will not
            // return it again.
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    /** Idles the main looper until the dialog is dismissed (work runs off the main thread), at most 5 s. */
    static void awaitDismissed(Dialog d) throws InterruptedException {
        // Unlike awaitStarted, this gives up silently after 100 × 50 ms = 5 s. The caller must
        // check isShowing() itself.
        for (int i = 0; i < 100 && d.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Dispatches a one-finger MotionEvent.obtain(time, time, action, x, y, 0) to v. */
    static void touch(View v, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** One finger down at the first (x, y), through the others, up at the last; all events at time. */
    static void gesture(View v, long time, float... xy) {
        // xy needs at least one (x, y) pair and an even length. A single pair gives a down and an
        // up at the same point, which is a tap. An odd length reads past the end in the move loop.
        touch(v, time, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(v, time, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(v, time, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /** A gesture through points given in bitmap pixels, mapped to the ImageView by its display matrix. */
    static void strokeImage(View v, float... bitmapPts) {
        // The array is cloned because mapPoints overwrites it in place, and the caller's array
        // must stay in bitmap pixels. v must be an ImageView, or the cast throws.
        float[] p = bitmapPts.clone();
        ((ImageView) v).getImageMatrix().mapPoints(p);
        gesture(v, 0, p);
    }

    /** A w x h ARGB_8888 bitmap of one colour. */
    static Bitmap filled(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Compresses b into the file f and returns f. */
    static File save(Bitmap b, File f, Bitmap.CompressFormat format, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(f);
        b.compress(format, quality, out);
        out.close();
        return f;
    }
}
