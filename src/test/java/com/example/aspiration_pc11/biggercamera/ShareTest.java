/*
 * Robolectric tests open the two share screens on a JPEG saved under the external-storage app
 * folder, then follow the intent each button starts. The static helpers work in order: save the
 * image, open an activity with its path in the "uri" extra, click a view and take the next started
 * intent, and read a content URI back to compare bytes with the file. A package registered in the
 * shadow package manager is sent to directly, while an unregistered target gets a chooser. The
 * remaining checks cover the Downloads copy and its toast, home with FLAG_ACTIVITY_CLEAR_TOP, and
 * the back button.
 */
package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.example.aspiration_pc11.biggercamera.ColorSplash.activity.SplashShareActivity;
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.ShareimgActivity;
import com.example.aspiration_pc11.biggercamera.activity.MainActivity;
import com.example.aspiration_pc11.biggercamera.utils.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Share screens: show the saved image, send it to an app (chooser when absent), download, home. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() throws Exception {
        // TestHost.reset runs before each test.
        TestHost.reset();
    }

    static File savedImage() throws Exception {
        // The app folder is created first so the JPEG can be written into it.
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.app_name);
        dir.mkdirs();
        // Saves a 64x48 red JPEG at quality 90 as "result.jpeg" and returns the file.
        return TestHost.save(TestHost.filled(64, 48, Color.RED), new File(dir, "result.jpeg"),
                Bitmap.CompressFormat.JPEG, 90);
    }

    static <T extends Activity> T open(Class<T> cls, File f) {
        // The screen receives the file path as a plain String extra named "uri", not as a Uri.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("uri", f.getPath());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static Intent clickAndNext(Activity a, int id) {
        TestHost.click(a, id);
        // getNextStartedActivity takes the next recorded intent off the queue, or returns null if
        // the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    static byte[] read(Activity a, Uri uri) throws Exception {
        InputStream in = a.getContentResolver().openInputStream(uri);
        // At most 1,000,000 bytes are read; the loop ends when read returns -1, or returns 0 once
        // the buffer is full.
        byte[] data = new byte[(int) 1e6];
        int n = 0, r;
        while ((r = in.read(data, n, data.length - n)) > 0) {
            n += r;
        }
        in.close();
        return java.util.Arrays.copyOf(data, n);
    }

    @Test
    public void shareImageToAppOrChooserDownloadAndHome() throws Exception {
        File f = savedImage();
        ShareimgActivity a = open(ShareimgActivity.class, f);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) a.findViewById(R.id.finalimg)).getDrawable();
        // A width of 64 shows that the saved image was shown at its own size.
        assertEquals(64, shown.getBitmap().getWidth());

        // Facebook installed: the file goes straight to it
        ComponentName fb = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(fb);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(fb, filter);
        Intent sent = clickAndNext(a, R.id.facebookimg);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider URI under the package name plus ".provider", and its bytes
        // must equal the file's.
        assertEquals(a.getPackageName() + ".provider", uri.getAuthority());
        assertArrayEquals(Files.readAllBytes(f.toPath()), read(a, uri));

        // WhatsApp absent: a chooser around the same send
        Intent chooser = clickAndNext(a, R.id.whatsappimg);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertNull(inner.getPackage());
        assertArrayEquals(Files.readAllBytes(f.toPath()), read(a, (Uri) inner.getParcelableExtra(Intent.EXTRA_STREAM)));

        // download: a copy in Downloads/<app_name>/, toast says where
        a.findViewById(R.id.dwldimg).performClick();
        // Idling the main looper lets the download click finish and post its toast.
        shadowOf(getMainLooper()).idle();
        File copy = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Glob.app_name), f.getName());
        assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(copy.getAbsolutePath()));

        // home: back to MainActivity on top of the stack
        Intent home = clickAndNext(a, R.id.btnHome);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, and the share screen finishes
        // itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashShareSendsToTwitterAndBackCloses() throws Exception {
        File f = savedImage();
        SplashShareActivity a = open(SplashShareActivity.class, f);
        assertNotNull(((ImageView) a.findViewById(R.id.finalimg)).getDrawable());
        // The second screen's button also produces a chooser whose inner send carries a stream.
        Intent chooser = clickAndNext(a, R.id.twitter);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        a.findViewById(R.id.btnBack).performClick();
        shadowOf(getMainLooper()).idle(); // re-enables ButterKnife's (static) click debounce
        assertTrue(a.isFinishing());
    }
}
