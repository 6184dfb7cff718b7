package com.example.aspiration_pc11.biggercamera.commonView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.utils.Glob;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen helpers shared by the two brush screens (Colour Splash, DSLR blur) and the shape step:
 * tool highlighting, the finger-to-brush offset panel and saving into the app folder.
 */
public class BrushTools {

    /** Marks one tool selected and the others of its group not (the drawables show the state). */
    public static void select(View selected, View... group) {
        for (View v : group) {
            // Views are compared by identity; only views in group change state.
            v.setSelected(v == selected);
        }
    }

    /**
     * The offset panel: txtOffset opens panel, the seek bar (dp) sets the distance from the finger
     * up to the brush, offsetDemo pictures it.
     */
    public static void setupOffset(final TextView txtOffset, final View panel, final ImageView offsetDemo,
                                   SeekBar offsetSeekBar, final BrushTouchImageView tiv) {
        final float density = tiv.getResources().getDisplayMetrics().density;
        txtOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.setVisibility(View.VISIBLE);
            }
        });
        offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is in dp and is converted to px for the brush offset.
                tiv.setOffset(progress * density);
                txtOffset.setText("Offset: " + progress);
                offsetDemo.setImageBitmap(offsetPicture(progress, seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener fires only on change, so the initial text and picture are set here.
        txtOffset.setText("Offset: " + offsetSeekBar.getProgress());
        offsetDemo.setImageBitmap(offsetPicture(offsetSeekBar.getProgress(), offsetSeekBar.getMax()));
    }

    /** A finger dot at the bottom and the brush ring offset above it. */
    private static Bitmap offsetPicture(int offset, int max) {
        // Height max+50 fits the dot at max+35, radius 12. At full offset the ring's centre is at
        // y=35 and its top at 23. For max 100: 150 px high, dot at y=135.
        Bitmap b = Bitmap.createBitmap(60, max + 50, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.LTGRAY);
        c.drawCircle(30, max + 35, 12, p);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(3);
        p.setColor(Color.RED);
        c.drawCircle(30, max + 35 - offset, 12, p);
        return b;
    }

    /**
     * Writes the image as JPEG to <external>/<Glob.app_name>/<date>.jpeg, asks the media scanner to
     * index it and returns the path (null on failure).
     */
    public static String saveToAppFolder(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.app_name);
        dir.mkdirs();
        // Millisecond timestamps keep saves made within the same second apart.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".jpeg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG has no alpha channel; transparent pixels lose their transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The scan is requested only after the write succeeded, so a failed save leaves nothing to
        // index.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
