/*
 * Covers PasteActivity, which opens with the smoothed cut-out from EraseActivity.smoothBitmap as
 * its first sticker over the Constants.bitmap photo. It adds a bundled sticker and a downloaded
 * one, nudges the selected sticker with buttons, and saves a PNG before opening ShareimgActivity.
 * Other tests cover SmoothImage's save, CutImageAdapter's sampled decode, a save whose folder
 * cannot be made, and recreation of the editor. TestHost.setUpPaste and tearDownPaste wrap each
 * test, and settle, awaitStarted and awaitDismissed wait for delayed work before the checks.
 * Stickers are read back from the static PasteActivity.txt_stkr_rel in the order they were added.
 */
package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.Preferenc;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.EraseActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.PasteActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.SmoothImage;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.CutImageAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.model.AllStickerArtwork;
import com.example.aspiration_pc11.biggercamera.CutPhoto.model.Sticker;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.ShareimgActivity;
import com.example.aspiration_pc11.biggercamera.activity.SplashActivity;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Save of the smoothed cut-out, the paste editor (cut-out, stickers, nudge) and its save. */
@RunWith(RobolectricTestRunner.class)
public class PasteEditorTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestHost.setUpPaste();
    }

    @After
    public void tearDown() {
        TestHost.tearDownPaste();
    }

    /** A finger pressed and lifted on a button. */
    private static void press(View v) {
        // (5, 5) lies inside any button at least 6 px across, so the press lands on it.
        TestHost.gesture(v, SystemClock.uptimeMillis(), 5, 5);
    }

    /** A drag on a sticker's body by (dx, dy). */
    private static void drag(View v, float dx, float dy) {
        // The drag starts at (70, 70) in the sticker's own coordinates and ends shifted by (dx,
        // dy). The short settle follows before the next step reads positions.
        TestHost.gesture(v, SystemClock.uptimeMillis(), 70, 70, 70 + dx, 70 + dy);
        TestHost.settle(50);
    }

    /** PasteActivity on a blue photo with a green cut-out, as SmoothImage opens it. */
    private ActivityController<PasteActivity> launch() {
        Constants.bitmap = TestHost.filled(300, 400, Color.BLUE);
        EraseActivity.smoothBitmap = TestHost.filled(40, 40, Color.GREEN);
        // These are the same extras SmoothImage puts on its PasteActivity intent, as checked in
        // the last test.
        Intent intent = new Intent(app, PasteActivity.class).putExtra("loadUserFrame", true).putExtra("ratio", "cropImg");
        ActivityController<PasteActivity> controller = Robolectric.buildActivity(PasteActivity.class, intent).setup();
        // The long settle gives the editor time to place the cut-out before a test reads the
        // sticker container.
        TestHost.settle(700);
        return controller;
    }

    private static ResizableStickerView sticker(int index) {
        // Index 0 is the pasted cut-out, and later indexes follow the order in which stickers were
        // added.
        return (ResizableStickerView) PasteActivity.txt_stkr_rel.getChildAt(index);
    }

    private static int centre(Bitmap saved, View v) {
        // The saved PNG is sampled at the view's centre in its parent's coordinates, which relies
        // on the image and the layout sharing one pixel grid.
        return saved.getPixel((int) (v.getX() + v.getWidth() / 2f), (int) (v.getY() + v.getHeight() / 2f));
    }

    private static void assertColour(int expected, int actual) {
        String msg = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // Each channel may differ by up to 6 to allow for rounding when the image is drawn and
        // compressed. For example, 0x00ff00 against 0x03fb02 differs by 3, 4 and 2, so it passes.
        assertTrue(msg, Math.abs(Color.red(expected) - Color.red(actual)) <= 6
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 6
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 6);
    }

    @Test
    public void cutOutAndStickersArePastedNudgedAndSaved() throws Exception {
        // The download step below needs the content server running and the server URLs set before
        // the editor opens.
        ContentServer.start();
        Constants.setServerUrls(app);
        File store = new File(app.getCacheDir(), "store");
        // Downloaded stickers are expected under this store path, in sticker/1_offer/.
        new Preferenc(app).putString(Constants.sdcardPath, store.getPath());
        Sticker stickers = new Sticker();
        stickers.set1Offer(Collections.singletonList("offer_red.png"));
        AllStickerArtwork catalogue = new AllStickerArtwork();
        catalogue.setSticker(stickers);
        // The catalogue holds a single file, "offer_red.png", in its first offer list.
        SplashActivity.allStickerArrayList = new ArrayList<>(Collections.singletonList(catalogue));

        PasteActivity activity = launch().get();

        // the cut-out is pasted as the first sticker
        assertEquals(1, PasteActivity.txt_stkr_rel.getChildCount());
        // assertSame shows the sticker holds the same bitmap object, not a copy.
        assertSame(EraseActivity.smoothBitmap, sticker(0).getComponentInfo().getBITMAP());

        // a bundled sticker (offer category, first item)
        activity.onClick(activity.findViewById(R.id.add_sticker));
        TestHost.settle(100);
        RecyclerView list = activity.findViewById(R.id.overlay_artwork);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestHost.settle(100);
        // Clicking the first list item adds the bundled offer sticker, which is identified by its
        // resource name.
        assertEquals("ic_offer_1", sticker(1).getComponentInfo().getRES_ID());

        // a server sticker: downloaded into sdcardPath/sticker/1_offer/, then added from the file
        activity.onClick(activity.findViewById(R.id.add_sticker));
        TestHost.settle(100);
        // Server items follow the bundled Constants.stickerOffer entries, so the first server item
        // sits at that index.
        int server = Constants.stickerOffer.length;
        list.findViewHolderForAdapterPosition(server).itemView.findViewById(R.id.imgDownload).performClick();
        File file = new File(store, "sticker/1_offer/offer_red.png");
        // The download runs in the background, so the test polls up to 100 times at 50 ms for the
        // file to appear.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        TestHost.settle(100);
        // Clicking the item a second time, now that the file exists, adds the sticker from its
        // file path.
        list.findViewHolderForAdapterPosition(server).itemView.performClick();
        TestHost.settle(100);
        assertEquals(file.getPath(), sticker(2).getComponentInfo().getSTKR_PATH());

        // spread them out, then nudge the selected (last dragged) one right and up
        drag(sticker(1), -80, -100);
        // Spreading the stickers apart keeps their centres from overlapping in the saved PNG. The
        // last one dragged stays selected, as its visible border shows.
        drag(sticker(2), 80, 100);
        assertTrue(sticker(2).getBorderVisibility());
        float x = sticker(2).getX(), y = sticker(2).getY();
        press(activity.findViewById(R.id.btnRightS));
        press(activity.findViewById(R.id.btnUp));
        // Each button press moves the selected sticker by 1 px: right adds to x, and up subtracts
        // from y.
        assertEquals(x + 1, sticker(2).getX(), 0.01f);
        assertEquals(y - 1, sticker(2).getY(), 0.01f);

        // done: PNG under DCIM/<app_name>/ showing the composition, then the share screen
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name));
        activity.onClick(activity.findViewById(R.id.btn_done));
        Intent share = TestHost.awaitStarted(activity);
        assertEquals(ShareimgActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("uri"));
        // Comparing canonical paths keeps differences in path spelling from failing the check.
        assertEquals(dir.getCanonicalPath(), saved.getParentFile().getCanonicalPath());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertColour(Color.GREEN, centre(png, sticker(0)));
        // The bundled and downloaded stickers are each compared with pixel (5, 5) of their own
        // source image.
        assertColour(BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_offer_1).getPixel(5, 5), centre(png, sticker(1)));
        assertColour(BitmapFactory.decodeFile(file.getPath()).getPixel(5, 5), centre(png, sticker(2)));
        int corner = png.getPixel(2, png.getHeight() - 3);
        // The corner sample at (2, height - 3) shows the blue photo behind the stickers.
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > Color.red(corner) && Color.blue(corner) > Color.green(corner));
    }

    @Test
    public void aSaveThatCannotMakeItsFolderClosesTheProgressAndOpensNoShareScreen() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.delete();
        // A plain file replaces the DCIM folder, so the app's folder inside it cannot be created.
        assertTrue(dcim.createNewFile());
        PasteActivity activity = launch().get();

        activity.onClick(activity.findViewById(R.id.btn_done));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog shown by Done has to be dismissed even though the save fails, and no
        // share screen may start.
        TestHost.awaitDismissed(progress);
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cutOutListDecodesABigPhotoSampledToTheScreen() throws Exception {
        File photo = TestHost.save(TestHost.filled(2000, 1500, Color.RED), new File(app.getCacheDir(), "big.png"),
                Bitmap.CompressFormat.PNG, 100);
        CutImageAdapter adapter = new CutImageAdapter(app, null, new ArrayList<>(Collections.singletonList(photo.getPath())));
        final Bitmap[] picked = new Bitmap[1];
        adapter.setItemClickCallback((v, pos, bitmap) -> picked[0] = bitmap);
        // The view holder is built against a bare FrameLayout parent, then bound and clicked as
        // the list would.
        CutImageAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();

        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        int side = Math.max(screen.widthPixels, screen.heightPixels);
        // The decoded width must lie between the screen's longer side and twice that. For a longer
        // side of 800 it must be 800 to 1599, so the full 2000 px would fail.
        assertTrue(picked[0].getWidth() + " for " + side, picked[0].getWidth() >= side && picked[0].getWidth() < 2 * side);
        assertEquals(Color.RED, picked[0].getPixel(5, 5));
    }

    @Test
    public void recreatedEditorRestoresItsStickerAndBackgroundLists() {
        ActivityController<PasteActivity> controller = launch();

        // e.g. a rotation: the fragment manager makes the fragments again through their empty constructors
        controller.recreate();
        TestHost.settle(700);
        RecyclerView stickers = controller.get().findViewById(R.id.overlay_artwork);
        // The class is compared exactly, so a subclass of LinearLayoutManager would fail.
        assertEquals(LinearLayoutManager.class, stickers.getLayoutManager().getClass());
    }

    @Test
    public void smoothImageSaveWritesTheCutOutAndOpensTheEditorOrHandsItBack() {
        EraseActivity.smoothBitmap = TestHost.filled(30, 30, Color.GREEN);
        SmoothImage smooth = Robolectric.buildActivity(SmoothImage.class).setup().get();
        shadowOf(getMainLooper()).idle();
        smooth.findViewById(R.id.save_image_btn).performClick();

        File[] files = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.tempFolder)).listFiles();
        // Exactly one file is expected in the temp folder: a PNG holding the cut-out.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(files[0].getPath()).getPixel(15, 15));
        Intent paste = shadowOf(smooth).getNextStartedActivity();
        assertEquals(PasteActivity.class.getName(), paste.getComponent().getClassName());
        assertTrue(paste.getBooleanExtra("loadUserFrame", false));
        assertEquals("cropImg", paste.getStringExtra("ratio"));

        // started to add a sticker: the open editor gets a broadcast instead, and this screen closes
        Intent addSticker = new Intent(app, SmoothImage.class).putExtra(Constants.IsAddSticker, true);
        SmoothImage again = Robolectric.buildActivity(SmoothImage.class, addSticker).setup().get();
        shadowOf(getMainLooper()).idle();
        again.findViewById(R.id.save_image_btn).performClick();
        Intent broadcast = shadowOf(again).getBroadcastIntents().get(0);
        assertEquals(app.getPackageName() + ".USER_ACTION", broadcast.getAction());
        assertTrue(broadcast.getBooleanExtra("cutsticker", false));
        assertTrue(again.isFinishing());
        Intent editor = shadowOf(again).getNextStartedActivity();
        assertEquals(PasteActivity.class.getName(), editor.getComponent().getClassName());
        // CLEAR_TOP together with SINGLE_TOP brings an existing PasteActivity to the front instead
        // of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, editor.getFlags());
    }
}
