// Device stand-in for com.google.android.cameraview.CameraView (own code): no camera hardware; the
// "sensor" is the image file named by the system property "cameraview.sensor", else a gray frame.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    /**
     * The library also defines FLASH_TORCH (2) and FLASH_RED_EYE (4). This stub has neither.
     */
    public static final int FLASH_AUTO = 3;

    /** Told when a picture is ready, on the main thread. */
    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private Bitmap frame;
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the "camera": reads the sensor image and shows it as the preview. */
    public void start() {
        String path = System.getProperty("cameraview.sensor");
        frame = path != null ? BitmapFactory.decodeFile(path) : null;
        if (frame == null) {
            frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
        }
        preview.setImageBitmap(frame);
    }

    public void stop() {
        if (frame == null) {
            return;
        }
        frame = null;
        preview.setImageDrawable(null);
    }

    private boolean isCameraOpened() {
        return frame != null;
    }

    /** Switching the facing of an open camera reopens it. */
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (isCameraOpened()) {
            stop();
            start();
        }
    }

    public int getFacing() {
        return facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlash() {
        return flash;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Delivers the current frame as JPEG bytes to every callback (posted); does nothing when closed. */
    public void takePicture() {
        // With the camera closed, this stub drops the call silently. The library's Camera1 path
        // throws IllegalStateException instead.
        if (!isCameraOpened()) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final byte[] data = out.toByteArray();
        main.post(new Runnable() {
            public void run() {
                for (Callback c : new ArrayList<>(callbacks)) {
                    c.onPictureTaken(CameraView.this, data);
                }
            }
        });
    }
}
