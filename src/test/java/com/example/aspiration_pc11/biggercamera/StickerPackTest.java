/*
 * Robolectric tests cover the sticker-pack list and details screens, built over a temp folder of
 * three saved cut-outs in red, green and blue. setUp starts Fresco and writes cut_0 to cut_2;
 * tearDown shuts Fresco down and clears the static ImageModel selection flag so the next test
 * starts clean. shownColor waits for Fresco to load an image, then reads the drawn centre pixel,
 * which ties each preview or grid cell to its file. The list tests check the row, the click into
 * details, the refresh after a file is deleted, and the enable-pack intent or its toast; the
 * details test selects cells, shares them and deletes them.
 */
package com.example.aspiration_pc11.biggercamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker.StickerPackDetailsActivityNew;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker.StickerPackListActivityNew;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker.model.ImageModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The pack of saved cut-outs, listed with previews; details select, delete, share; add. */
@RunWith(RobolectricTestRunner.class)
public class StickerPackTest {
    /**
     * Colour i fills the sticker file cut_i.png, so COLORS[i] is the colour expected at position
     * i.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private Context context;
    private File folder;
    /**
     * The three sticker files, kept so tests can delete them and build FileProvider URIs for them.
     */
    private final File[] stickers = new File[3];

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestHost.reset();
        // The host's Fresco settings (BUILD-NOTES): the screens keep them, as Fresco is initialised.
        SoLoader.setInTestMode();
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
        // The pack folder is named by the tempFolder string under external storage; its name is
        // also the pack id that the tests expect.
        folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.tempFolder));
        folder.mkdirs();
        for (int i = 0; i < 3; i++) {
            // Each sticker is a 40x40 PNG at quality 100, so the shown colour is exact.
            stickers[i] = TestHost.save(TestHost.filled(40, 40, COLORS[i]), new File(folder, "cut_" + i + ".png"),
                    Bitmap.CompressFormat.PNG, 100);
        }
    }

    @After
    public void tearDown() {
        Fresco.shutDown();
        // ImageModel's selection flag is static and would otherwise carry over into the next test.
        ImageModel.setSelected(false);
    }

    private View packRow(StickerPackListActivityNew activity) {
        RecyclerView list = activity.findViewById(R.id.sticker_pack_list);
        // The main looper is idled before counting, so the adapter count reflects the loaded pack,
        // and there must be exactly one.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        return list.getLayoutManager().findViewByPosition(0);
    }

    /** Waits for Fresco to deliver the image, then returns the view's centre pixel. */
    private static int shownColor(SimpleDraweeView view) {
        // Polls every 20 ms until Fresco has an image, for up to 10 s, idling the main looper each
        // time so its callbacks can run.
        long end = System.currentTimeMillis() + 10000;
        while (!view.getHierarchy().hasImage() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(view.getHierarchy().hasImage());
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot)); // starts Fresco's fade-in, which runs on the looper clock
        TestHost.settle(1000);
        // The first draw only starts the fade; the bitmap is cleared and drawn again after the
        // settle, so the pixel shows the image fully faded in.
        shot.eraseColor(Color.TRANSPARENT);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void packIsListedWithPreviews() {
        ActivityController<StickerPackListActivityNew> list = Robolectric.buildActivity(StickerPackListActivityNew.class).setup();
        View row = packRow(list.get());
        assertEquals(context.getString(R.string.packs_pack_name), ((TextView) row.findViewById(R.id.sticker_pack_title)).getText().toString());
        LinearLayout previews = row.findViewById(R.id.sticker_packs_list_item_image_list);
        assertEquals(3, previews.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Each preview shows its file's colour, so previews follow file order cut_0 to cut_2.
            assertEquals(COLORS[i], shownColor((SimpleDraweeView) previews.getChildAt(i)));
        }

        row.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivityNew.class.getName(), details.getComponent().getClassName());
        // Clicking the row opens details with the folder name as the "sticker_pack" extra.
        assertEquals(folder.getName(), details.getStringExtra("sticker_pack"));

        // a sticker deleted meanwhile: back on the list, the row shows the folder as it is
        assertTrue(stickers[1].delete());
        // Pausing and resuming makes the list reload, and the row now has 2 previews.
        list.pause().resume();
        previews = packRow(list.get()).findViewById(R.id.sticker_packs_list_item_image_list);
        assertEquals(2, previews.getChildCount());
    }

    @Test
    public void addSendsEnableIntentOrToasts() {
        StickerPackListActivityNew activity = Robolectric.buildActivity(StickerPackListActivityNew.class).setup().get();
        View add = packRow(activity).findViewById(R.id.add_button_on_list);
        add.performClick();
        Intent enable = shadowOf(activity).getNextStartedActivity();
        // The add button sends the enable-pack action with the folder name as pack id, the pack
        // name string, and the package name plus ".stickercontentprovider" as authority.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals(folder.getName(), enable.getStringExtra("sticker_pack_id"));
        assertEquals(context.getString(R.string.packs_pack_name), enable.getStringExtra("sticker_pack_name"));
        assertEquals(context.getPackageName() + ".stickercontentprovider", enable.getStringExtra("sticker_pack_authority"));

        // No app takes the intent (WhatsApp absent): a Toast says so.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        add.performClick();
        assertEquals(context.getString(R.string.packs_no_whatsapp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsSelectShareAndDelete() {
        Intent start = new Intent(context, StickerPackDetailsActivityNew.class).putExtra("sticker_pack", folder.getName());
        StickerPackDetailsActivityNew activity = Robolectric.buildActivity(StickerPackDetailsActivityNew.class, start).setup().get();
        RecyclerView grid = activity.findViewById(R.id.sticker_list);
        shadowOf(getMainLooper()).idle();
        // The grid lists one cell for each of the three files.
        assertEquals(3, grid.getAdapter().getItemCount());
        View[] cells = new View[3];
        for (int i = 0; i < 3; i++) {
            cells[i] = grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.sticker_preview);
            assertEquals(COLORS[i], shownColor((SimpleDraweeView) cells[i]));
        }
        // The share and delete bar stays hidden until a cell is selected.
        assertEquals(View.GONE, activity.findViewById(R.id.sharedeletelay).getVisibility());

        // Collect 0, 1 and 2; a second tap on 1 drops it again.
        cells[0].performClick();
        cells[1].performClick();
        cells[2].performClick();
        cells[1].performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sharedeletelay).getVisibility());
        assertEquals(View.GONE, ((View) cells[1].getParent()).findViewById(R.id.checkdelete).getVisibility());

        activity.findViewById(R.id.sharelay).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing wraps ACTION_SEND_MULTIPLE in a chooser, with FileProvider URIs for files 0 and
        // 2 in that order.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        String authority = context.getPackageName() + ".provider";
        assertEquals(Arrays.asList(FileProvider.getUriForFile(context, authority, stickers[0]),
                FileProvider.getUriForFile(context, authority, stickers[2])), uris);

        // Delete removes only the selected files, keeps file 1, then finishes the screen and
        // starts the details screen again.
        activity.findViewById(R.id.deletelay).performClick();
        assertFalse(stickers[0].exists());
        assertTrue(stickers[1].exists());
        assertFalse(stickers[2].exists());
        assertTrue(activity.isFinishing());
        assertEquals(StickerPackDetailsActivityNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
