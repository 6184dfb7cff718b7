/*
 * Follows the home screen's two ways into CropActivity, a gallery pick through MyImages and a
 * capture through CameraActivity, then checks which editor CropActivity opens for each mode flag.
 * Images travel in the static Constants.bitmap and modes travel as boolean extras. The target
 * activities are not run; each test reads the next intent the Robolectric shadow recorded. The
 * capture test points the "cameraview.sensor" system property at a JPEG and expects that image
 * back, and the property is cleared after each test along with Constants.bitmap.
 */
package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.example.aspiration_pc11.biggercamera.BigCamera.activity.EditBiggerActivity;
import com.example.aspiration_pc11.biggercamera.ColorSplash.activity.ColorSplashActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.EraseActivity;
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.BlurActivity;
import com.example.aspiration_pc11.biggercamera.activity.CameraActivity;
import com.example.aspiration_pc11.biggercamera.activity.CropActivity;
import com.example.aspiration_pc11.biggercamera.activity.MainActivity;
import com.example.aspiration_pc11.biggercamera.activity.MyImages;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.google.android.cameraview.CameraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Pick, capture, crop: the home flows that end in CropActivity and its editors. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("cameraview.sensor");
        Constants.bitmap = null;
    }

    private static File pngFile(int w, int h, int color, String format) throws Exception {
        // Any format other than "png" is written as JPEG at quality 95, with a matching file
        // suffix.
        File file = File.createTempFile("photo", format.equals("png") ? ".png" : ".jpg");
        return TestHost.save(TestHost.filled(w, h, color), file,
                format.equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95);
    }

    /** Home: DSLR + gallery opens MyImages with the flag. */
    private Intent homeToGallery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // DSLR is chosen before Gallery, and the IsDSLR flag later found on the crop intent comes
        // from this choice.
        TestHost.click(main, R.id.btnDslr);
        TestHost.click(main, R.id.btnGallery);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyImages.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void pickedPhotoReachesCropWithFlag() throws Exception {
        File photo = pngFile(60, 40, Color.RED, "png");
        MyImages myImages = Robolectric.buildActivity(MyImages.class, homeToGallery()).setup().get();
        ShadowActivity shadow = shadowOf(myImages);
        // MyImages launches the system picker for a result as soon as it is set up.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // An OK result with a file uri makes MyImages decode the photo into Constants.bitmap,
        // start CropActivity with the flag, and finish.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra(Constants.IsDSLR, false));
        assertEquals(60, Constants.bitmap.getWidth());
        assertEquals(Color.RED, Constants.bitmap.getPixel(30, 20));
        assertTrue(myImages.isFinishing());
    }

    @Test
    public void cancelledPickStartsNothing() {
        Bitmap before = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        // This bitmap serves as a marker; assertSame below shows a cancelled pick leaves
        // Constants.bitmap as it was.
        Constants.bitmap = before;
        MyImages myImages = Robolectric.buildActivity(MyImages.class, homeToGallery()).setup().get();
        ShadowActivity shadow = shadowOf(myImages);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The picker launch also sits in the plain started queue, so it is drained here; otherwise
        // the null check after the cancel would see it.
        while (shadow.getNextStartedActivity() != null) {
            // drop the picker launch itself
        }
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);

        assertNull(shadow.getNextStartedActivity());
        assertSame(before, Constants.bitmap);
        assertTrue(myImages.isFinishing());
    }

    @Test
    public void captureReachesCropWithFlag() throws Exception {
        // The property must be set before the activity is built.
        System.setProperty("cameraview.sensor", pngFile(80, 60, Color.BLUE, "jpg").getPath());
        Intent start = new Intent().putExtra(Constants.ISCLR, true);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();

        // The icon's pixel at (0, 0) is sampled before and after each toggle to show the button
        // image changed along with the camera setting.
        int flashIcon = iconColor(camera.findViewById(R.id.switch_flash));
        TestHost.click(camera, R.id.switch_flash);
        assertEquals(CameraView.FLASH_ON, ((CameraView) camera.findViewById(R.id.camera)).getFlash());
        assertNotEquals(flashIcon, iconColor(camera.findViewById(R.id.switch_flash)));
        int facingIcon = iconColor(camera.findViewById(R.id.switch_camera));
        TestHost.click(camera, R.id.switch_camera);
        assertEquals(CameraView.FACING_FRONT, ((CameraView) camera.findViewById(R.id.camera)).getFacing());
        assertNotEquals(facingIcon, iconColor(camera.findViewById(R.id.switch_camera)));

        TestHost.click(camera, R.id.take_picture);

        Intent crop = shadowOf(camera).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra(Constants.ISCLR, false));
        assertEquals(80, Constants.bitmap.getWidth());
        assertEquals(60, Constants.bitmap.getHeight());
        // JPEG is lossy, so the blue channel is only required to exceed 200 rather than match
        // exactly.
        assertTrue(Color.blue(Constants.bitmap.getPixel(40, 30)) > 200);
    }

    private static int iconColor(ImageView view) {
        // The icon's drawable must be a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Opens CropActivity on a 300x200 photo with the given flag extras (or none). */
    private CropActivity crop(String... flags) {
        Constants.bitmap = TestHost.filled(300, 200, Color.GREEN);
        Intent intent = new Intent();
        for (String flag : flags) {
            // Each flag is set to true. With no flags the intent carries no extras, which selects
            // the plain editor.
            intent.putExtra(flag, true);
        }
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Idling lets the posted layout run, so the ratio chips exist as children of the list.
        shadowOf(getMainLooper()).idle();
        return crop;
    }

    @Test
    public void chosenRatioGivesCropOfThatRatio() {
        CropActivity crop = crop(Constants.IsDSLR);
        RecyclerView chips = crop.findViewById(R.id.my_recycler_view);
        chips.getChildAt(3).performClick(); // 1:1
        shadowOf(getMainLooper()).idle();
        ImageView chip = chips.getChildAt(3).findViewById(R.id.cropIcon);
        ImageView other = chips.getChildAt(0).findViewById(R.id.cropIcon);
        // The selected chip's icon is drawn in a different colour from the first chip's.
        assertNotEquals(iconColor(other), iconColor(chip));

        TestHost.click(crop, R.id.btnSave);

        // After Save, Constants.bitmap holds the crop, square to within 1 px; IsDSLR sends it on
        // to BlurActivity.
        assertEquals(Constants.bitmap.getWidth(), Constants.bitmap.getHeight(), 1);
        assertEquals(BlurActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachFlagOpensItsEditor() {
        // the last: a cut-out added from the paste editor
        String[][] flags = {{Constants.IsDSLR}, {Constants.ISCLR}, {Constants.IsCutPhoto}, {}, {Constants.IsAddSticker, "isAddbgSticker"}};
        // This array pairs by index with the flags: no flag opens EditBiggerActivity, and both
        // IsCutPhoto and the sticker pair open EraseActivity.
        Class<?>[] editors = {BlurActivity.class, ColorSplashActivity.class, EraseActivity.class, EditBiggerActivity.class, EraseActivity.class};
        for (int i = 0; i < flags.length; i++) {
            // Save and Skip go the same way
            for (int button : new int[]{R.id.btnSave, R.id.skip}) {
                // A fresh CropActivity and photo are made for each button, so one click's result
                // cannot carry into the next.
                CropActivity crop = crop(flags[i]);
                TestHost.click(crop, button);
                Intent next = shadowOf(crop).getNextStartedActivity();
                assertEquals(editors[i].getName(), next.getComponent().getClassName());
                // Only the last case, i == 4, passes IsAddSticker on to the editor.
                assertEquals(i == 4, next.getBooleanExtra(Constants.IsAddSticker, false));
                assertFalse(Constants.bitmap.getWidth() == 0);
            }
        }
    }
}
