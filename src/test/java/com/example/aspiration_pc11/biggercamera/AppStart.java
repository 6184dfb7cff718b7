package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.example.aspiration_pc11.biggercamera.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host (build/start.sh): the content server stand-in runs, Robolectric
 * launches SplashActivity and follows the screens it opens: Splash -> Main, then Big Camera with
 * the camera (the CameraView stand-in shows a made-up sensor picture) -> capture -> Crop. Prints
 * each screen and writes a PNG of it under target/screens/ (list in target/screens/screens.txt).
 * Not a test of its own (the name does not end in Test); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    private final File outDir = new File("target/screens");
    private final List<String> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        outDir.mkdirs();
        // Set before the first activity starts, so the camera view can read the picture path. It
        // is cleared in finally so later tests in the same JVM don't see it.
        System.setProperty("cameraview.sensor", sensorPicture().getPath());
        // Started before SplashActivity, because the next screen only follows once the catalogue
        // is read. Stopped in finally so the next run can bind the port.
        ContentServer.start();
        try {
            // Any Throwable is caught so that a failure midway still leaves the screens already
            // taken and their list. Only the check after finally fails the run.
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shoot(screen);
            screen = follow();                       // MainActivity, once the catalogue is read
            shoot(screen);
            // Both clicks go to the main screen; follow() then takes whichever activity they
            // started.
            screen.findViewById(R.id.btnBigCamera).performClick();
            screen.findViewById(R.id.btnCamera).performClick();
            screen = follow();                       // CameraActivity
            shoot(screen);
            // Runs the work the camera screen posted before the shutter is clicked.
            shadowOf(getMainLooper()).idle();
            screen.findViewById(R.id.take_picture).performClick();
            screen = follow();                       // CropActivity with the picture
            shoot(screen);
        } catch (Throwable t) {
            System.out.println("start run stopped: " + t);
            t.printStackTrace(System.out);
        } finally {
            ContentServer.stop();
            System.clearProperty("cameraview.sensor");
            PrintWriter list = new PrintWriter(new File(outDir, "screens.txt"), "UTF-8");
            for (String s : screens) {
                list.println(s);
            }
            list.close();
        }
        // Two screens means SplashActivity and MainActivity were both shot.
        if (screens.size() < 2) {
            throw new AssertionError("the home screen was not reached: " + screens);
        }
    }

    /** Waits (idling the main looper) for the next started activity and starts it. */
    private Activity follow() throws Exception {
        // The 10 s deadline is checked before each idle. The 20 ms sleep gives other threads time
        // to act, which idling the looper alone does not.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no next screen after " + screens);
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only explicit intents can be followed, because getComponent() is read without a null
        // check.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Built from the intent itself, so the extras reach the new activity.
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void shoot(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of 0, which a window that has not been laid out
        // would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = activity.getClass().getSimpleName();
        // Numbered in the order taken, e.g. 01_SplashActivity.png, then 02_MainActivity.png.
        File file = new File(outDir, String.format("%02d_%s.png", screens.size() + 1, name));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        String line = name + " -> " + file.getPath();
        screens.add(line);
        System.out.println("screen: " + line);
    }

    /** A landscape "photo" for the camera stand-in: sky, grass and a sun. */
    private File sensorPicture() throws IOException {
        // A 640 x 480 picture: grass fills y 320..480, and the sun is a circle of radius 60
        // centred at (480, 120) in the sky.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(100, 181, 246));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(102, 187, 106));
        canvas.drawRect(0, 320, 640, 480, paint);
        paint.setColor(Color.rgb(255, 235, 59));
        canvas.drawCircle(480, 120, 60, paint);
        File file = new File(outDir, "sensor.jpg");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }
}
