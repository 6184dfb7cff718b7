/*
 * Gives the share screens one path and one click handler. imagePath picks the file from the "uri"
 * extra or from AdjustActivity.filePath, and showImage decodes it downsampled into an ImageView.
 * onViewClicked maps each button id to back, home, a targeted share or a copy into Downloads.
 * Screens call imagePath once and pass the same path to the other methods, and share and download
 * each check that the file still exists.
 */
package com.example.aspiration_pc11.biggercamera.DslrCamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.aspiration_pc11.biggercamera.BigCamera.activity.AdjustActivity;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.MainActivity;
import com.example.aspiration_pc11.biggercamera.utils.Glob;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The logic shared by the two share screens (ShareimgActivity, SplashShareActivity): show the saved
 * image, send it to an app, copy it to Downloads, go home or back.
 */
public final class ShareHelper {

    /**
     * Only static methods; the class is never instantiated.
     */
    private ShareHelper() {
    }

    /** The saved image: the "uri" extra (a file path), else the file AdjustActivity wrote. */
    public static String imagePath(Activity activity) {
        String path = activity.getIntent().getStringExtra("uri");
        // The extra wins; without it the path falls back to the static AdjustActivity.filePath,
        // which may be null.
        return path != null ? path : AdjustActivity.filePath;
    }

    public static void showImage(ImageView finalimg, String path) {
        // A null path leaves the ImageView unchanged.
        if (path == null) {
            return;
        }
        // The first pass reads only the size, so no pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side fits in 2048: for 5000×3000 the side goes 5000
        // → 2500 → 1250, giving sample 4 and about 1250×750. If the bounds can't be read, the
        // width and height are -1 and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > 2048) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        finalimg.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    /** Handles every click id of the share screens' bindings. */
    public static void onViewClicked(Activity activity, View view, String path) {
        switch (view.getId()) {
            case R.id.btnBack:
                activity.onBackPressed();
                break;
            case R.id.btnHome:
                Intent home = new Intent(activity, MainActivity.class);
                // CLEAR_TOP drops the screens above an existing MainActivity, and finish also
                // closes this one.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(home);
                activity.finish();
                break;
            case R.id.whatsappimg:
                // Each share button targets one app package, and the mapping lives only here.
                share(activity, path, "com.whatsapp");
                break;
            case R.id.facebookimg:
                share(activity, path, "com.facebook.katana");
                break;
            case R.id.messangerimg:
                share(activity, path, "com.facebook.orca");
                break;
            case R.id.hike:
                share(activity, path, "com.bsb.hike");
                break;
            case R.id.instagram:
                share(activity, path, "com.instagram.android");
                break;
            case R.id.googlePlus:
                share(activity, path, "com.google.android.apps.plus");
                break;
            case R.id.twitter:
                share(activity, path, "com.twitter.android");
                break;
            case R.id.dwldimg:
                download(activity, path);
                break;
        }
    }

    /** ACTION_SEND of the file to the app's package; a chooser when that app is not installed. */
    static void share(Activity activity, String path, String packageName) {
        if (path == null || !new File(path).exists()) {
            Toast.makeText(activity, R.string.bigcam_no_image, Toast.LENGTH_SHORT).show();
            return;
        }
        // The file goes out through the app's FileProvider authority <package>.provider, not as a
        // file URI, and read permission is granted to the receiver.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send.setPackage(packageName);
        // resolveActivity returns null when no installed app takes the intent for that package;
        // clearing the package lets the chooser offer every app that can.
        if (send.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(send);
        } else {
            send.setPackage(null);
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.bigcam_share_with)));
        }
    }

    /** Copies the file into Downloads/<app_name>/ and says where. */
    static void download(Activity activity, String path) {
        if (path == null || !new File(path).exists()) {
            Toast.makeText(activity, R.string.bigcam_no_image, Toast.LENGTH_SHORT).show();
            return;
        }
        File src = new File(path);
        // The folder is named after Glob.app_name; mkdirs does nothing when it already exists.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Glob.app_name);
        dir.mkdirs();
        // The copy keeps the source's file name, so a second copy overwrites the first.
        File dst = new File(dir, src.getName());
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            // The media scanner broadcast lets galleries list the new file.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
            Toast.makeText(activity, activity.getString(R.string.bigcam_saved_to, dst.getAbsolutePath()), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.memoryerror, Toast.LENGTH_SHORT).show();
        }
    }
}
