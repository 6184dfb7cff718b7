/*
 * Robolectric tests drive PasteActivity through four areas: adding and styling text stickers,
 * picking bundled and server-downloaded backgrounds, applying overlays and blur, and storing
 * template rows in DatabaseHandler. Every activity test goes through launch(), which must fill the
 * static Constants.bitmap and EraseActivity.smoothBitmap before the activity is built. Results are
 * checked by rendering views into bitmaps with draw() and then counting exact colours or sampling
 * centre pixels. Per-test preparation and cleanup are handed to TestHost in setUp and tearDown,
 * and the database test uses DatabaseHandler directly without an activity.
 */
package com.example.aspiration_pc11.biggercamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ComponentInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.Preferenc;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.EraseActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.activity.PasteActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.create.DatabaseHandler;
import com.example.aspiration_pc11.biggercamera.CutPhoto.model.AllStickerArtwork;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.TextInfo;
import com.example.aspiration_pc11.biggercamera.activity.SplashActivity;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Paste editor: text / background / effects / template store. */
@RunWith(RobolectricTestRunner.class)
public class PasteTextBackgroundTest {
    /**
     * Application context used to build intents, decode resources, write preferences, locate the
     * cache directory and open the database.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestHost.setUpPaste();
    }

    @After
    public void tearDown() {
        TestHost.tearDownPaste();
    }

    /** Left half red, right half blue. */
    private static Bitmap photo() {
        // A 300x400 red bitmap whose columns 150 to 299 are repainted blue, so the colour edge
        // sits exactly at the middle, x = 150; the blur check later relies on the red channel
        // being full on the left half and zero on the right.
        Bitmap photo = TestHost.filled(300, 400, Color.RED);
        for (int y = 0; y < 400; y++) for (int x = 150; x < 300; x++) photo.setPixel(x, y, Color.BLUE);
        return photo;
    }

    /** PasteActivity on photo(). */
    private PasteActivity launch() {
        Constants.bitmap = photo();
        // A 10x10 ARGB bitmap is assigned to the static EraseActivity.smoothBitmap, since the
        // launch reads static state rather than intent data for its images.
        EraseActivity.smoothBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // The intent carries the boolean extra "loadUserFrame" and the string extra "ratio" set to
        // "cropImg"; PasteActivity reads both when it starts.
        Intent intent = new Intent(app, PasteActivity.class).putExtra("loadUserFrame", true).putExtra("ratio", "cropImg");
        PasteActivity activity = Robolectric.buildActivity(PasteActivity.class, intent).setup().get();
        // Setup has run the activity through its resumed state; the settle call lets the later
        // layout and image work finish before any test inspects views.
        TestHost.settle(700);
        return activity;
    }

    private static Bitmap draw(View v) {
        // The bitmap takes the view's laid-out size, so the view must already have a nonzero width
        // and height, or createBitmap throws.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Counts only pixels exactly equal to the colour, alpha included, so anti-aliased edge pixels
     * of text are left out of the count.
     */
    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == color) n++;
        return n;
    }

    private static int centerPixel(ImageView v) {
        // Assumes the ImageView holds a BitmapDrawable, otherwise the cast throws; for a 300x400
        // bitmap it samples pixel (150, 200).
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static int centerPixel(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The background list, the view of the fragment in the background container. */
    private static RecyclerView backgroundList(PasteActivity activity) {
        // The background list is taken as the first child of frameContainerBackground, which only
        // exists once the background panel has been opened.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.frameContainerBackground)).getChildAt(0);
    }

    private static void tap(View v, float x, float y) {
        // Both events share the same down time, and the up is stamped 50 ms later, so the pair
        // reads as a short tap at the same point; x and y are in v's own coordinates.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        // MotionEvent.obtain takes events from a pool, so they are recycled once both have been
        // dispatched.
        down.recycle();
        up.recycle();
    }

    @Test
    public void addedTextIsDrawnAndBoldAndBackgroundColourShow() {
        PasteActivity activity = launch();
        // An empty string opens the dialog for a new text; the shadow then hands back the latest
        // dialog so its field can be filled.
        activity.addTextDialog("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("Hi");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        TestHost.settle(100);

        View layer = PasteActivity.txt_stkr_rel;
        // A new text is appended as the last child of txt_stkr_rel, and this index is later passed
        // to onColor to name the same sticker.
        int index = PasteActivity.txt_stkr_rel.getChildCount() - 1;
        AutofitTextRel text = (AutofitTextRel) PasteActivity.txt_stkr_rel.getChildAt(index);
        assertEquals("Hi", text.getTextInfo().getTEXT());
        // the text panel's toggle stays outside the tools it hides: a second tap shows them again
        View toggle = activity.findViewById(R.id.btn_up_down1);
        toggle.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lay_textEdit).getVisibility());
        assertTrue(toggle.isShown());
        toggle.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_textEdit).getVisibility());

        // removeImageViewControll is called before each draw, and setBorderVisibility(true) before
        // each style call, because the second test shows that styles reach only the sticker marked
        // this way.
        activity.removeImageViewControll();
        int plain = count(draw(layer), Color.WHITE);
        // More than 200 exactly white pixels shows that "Hi" was rendered on the layer.
        assertTrue("text drawn in white: " + plain, plain > 200);

        text.setBorderVisibility(true);
        activity.onClick(activity.findViewById(R.id.lay_fonts_control));
        TestHost.settle(100);
        ((GridView) activity.findViewById(R.id.font_gridview)).getChildAt(1).performClick();
        assertEquals("DejaVuSerifCondensed.ttf", text.getFontName());
        activity.removeImageViewControll();
        // The white count is taken again after the font change, so the later comparison measures
        // only the bold and background steps.
        plain = count(draw(layer), Color.WHITE);
        text.setBorderVisibility(true);
        activity.onClick(activity.findViewById(R.id.btnBoldFont));
        // The colour type "txtBg" with the text's child index gives it a green background; more
        // than 1000 green pixels confirms the fill.
        activity.onColor(Color.GREEN, "txtBg", index);
        activity.removeImageViewControll();
        Bitmap styled = draw(layer);
        assertTrue(count(styled, Color.WHITE) > plain);
        assertTrue(count(styled, Color.GREEN) > 1000);

        SeekBar curve = activity.findViewById(R.id.seekTextCurve);
        text.setBorderVisibility(true);
        // Progress 540 is 180 above the middle value 360 that the later step treats as straight,
        // so the text is bent and its white count differs from the straight render.
        curve.setProgress(540);
        activity.removeImageViewControll();
        Bitmap curved = draw(layer);
        assertTrue(count(curved, Color.WHITE) > 100);
        assertNotEquals(count(styled, Color.WHITE), count(curved, Color.WHITE));
        // the slider back in the middle: straight again
        text.setBorderVisibility(true);
        curve.setProgress(360);
        activity.removeImageViewControll();
        PasteActivity.mRadius = 0;
        // Back at 360, the white count must match the straight, bold, green-backed render exactly.
        assertEquals(count(styled, Color.WHITE), count(draw(layer), Color.WHITE));
    }

    @Test
    public void stylesGoToTheSelectedViewOnlyAndTheCutTabClosesEffects() {
        PasteActivity activity = launch();
        // Two texts are added, so "One" and "Two" end up as the last two children of the layer.
        for (String words : new String[]{"One", "Two"}) {
            activity.addTextDialog("");
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(words);
            dialog.findViewById(R.id.btnAddTextSDialog).performClick();
            TestHost.settle(100);
        }
        int count = PasteActivity.txt_stkr_rel.getChildCount();
        AutofitTextRel first = (AutofitTextRel) PasteActivity.txt_stkr_rel.getChildAt(count - 2);
        AutofitTextRel second = (AutofitTextRel) PasteActivity.txt_stkr_rel.getChildAt(count - 1);
        activity.removeImageViewControll();
        first.setBorderVisibility(true);
        ((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(40);
        assertEquals(40, first.getTextAlpha());

        // A gesture at (20, 20) on the second text selects it; the first keeps 40 and the second
        // still has the default alpha of 100.
        TestHost.gesture(second, SystemClock.uptimeMillis(), 20, 20);
        assertEquals(40, first.getTextAlpha());
        assertEquals(100, second.getTextAlpha());

        // the colour dialog's OK recolours the selected sticker (the cut-out, white until now)
        ResizableStickerView cutOut = (ResizableStickerView) PasteActivity.txt_stkr_rel.getChildAt(0);
        // Child 0 of the layer is the cut-out sticker; the other stickers are cleared first and
        // only the cut-out is marked before the colour dialog opens.
        activity.removeImageViewControll();
        cutOut.setBorderVisibility(true);
        activity.onClick(activity.findViewById(R.id.btnEditControlColor));
        // OK is pressed without choosing a colour, so the dialog's starting colour is applied, and
        // it must come out with more blue than red.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.settle(10);
        assertTrue(Integer.toHexString(cutOut.getColor()), Color.blue(cutOut.getColor()) > Color.red(cutOut.getColor()));

        // The effects panel is opened first so that switching to the cut tab can be seen to hide
        // lay_effects.
        activity.onClick(activity.findViewById(R.id.select_effect));
        activity.onClick(activity.findViewById(R.id.cutPhoto));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_effects).getVisibility());
    }

    @Test
    public void bundledAndDownloadedBackgroundsAreApplied() throws Exception {
        // The local ContentServer starts before Constants.setServerUrls runs with the app context.
        ContentServer.start();
        Constants.setServerUrls(app);
        File dir = new File(app.getCacheDir(), "store");
        // The store root is saved as the sdcardPath preference; downloaded backgrounds are
        // expected under its "bg" folder.
        new Preferenc(app).putString(Constants.sdcardPath, dir.getPath());
        AllStickerArtwork catalogue = new AllStickerArtwork();
        catalogue.setBackground(Collections.singletonList("bg_sky.png"));
        // A catalogue with the single background "bg_sky.png" is placed in the static
        // SplashActivity list before launch, because the activity builds its background list from
        // it.
        SplashActivity.allStickerArrayList = new ArrayList<>(Collections.singletonList(catalogue));
        PasteActivity activity = launch();
        ImageView background = activity.findViewById(R.id.background_img);

        activity.onClick(activity.findViewById(R.id.select_backgnd));
        TestHost.settle(100);
        RecyclerView list = backgroundList(activity);
        // Adapter position 1 is compared against Constants.backgroundIds[1], so bundled items map
        // one-to-one to that array by position.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestHost.settle(100);
        int bundled = centerPixel(BitmapFactory.decodeResource(app.getResources(), Constants.backgroundIds[1]));
        assertEquals(bundled, centerPixel(background));

        // the pick closed the panel and rebuilt the list
        int server = Constants.backgroundIds.length;
        // The panel is opened again because the previous pick closed it.
        activity.onClick(activity.findViewById(R.id.select_backgnd));
        TestHost.settle(100);
        list = backgroundList(activity);
        // Without the scroll, findViewHolderForAdapterPosition would return null for a row that
        // was never bound.
        list.scrollToPosition(server);
        TestHost.settle(100);
        list.findViewHolderForAdapterPosition(server).itemView.findViewById(R.id.imgDownload).performClick();
        File file = new File(dir, "bg/bg_sky.png");
        // The loop waits up to 100 x 50 ms, about 5 s, with real sleeps, so a download running off
        // the main thread can write the file.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        TestHost.settle(100);
        // Tapping the now-downloaded row applies it; its centre pixel must equal the server's
        // source file, read from "background/" under the server root.
        list.findViewHolderForAdapterPosition(server).itemView.performClick();
        TestHost.settle(100);
        int sky = centerPixel(BitmapFactory.decodeFile(new File(ContentServer.root(), "background/bg_sky.png").getPath()));
        assertEquals(sky, centerPixel(background));
    }

    @Test
    public void overlayAndBlurChangeTheBackgroundPixels() throws Exception {
        PasteActivity activity = launch();
        // main_rel is the whole editing canvas, background and overlay layers included.
        View canvas = activity.findViewById(R.id.main_rel);
        ImageView blur = activity.findViewById(R.id.background_blur);
        // The loop waits up to about 5 s until the launch blur is set, so the "before" render
        // already contains it.
        for (int i = 0; i < 100 && blur.getDrawable() == null; i++) {
            Thread.sleep(50);
            TestHost.settle(10);
        }
        Bitmap before = draw(canvas);

        activity.onClick(activity.findViewById(R.id.select_effect));
        TestHost.settle(100);
        RecyclerView overlays = activity.findViewById(R.id.overlay_recylr);
        View second = overlays.findViewHolderForAdapterPosition(1).itemView;
        // getX and getY are relative to the list, so this taps the centre of item 1 in the list's
        // coordinates; for an item at x = 100 with width 80, the tap lands at x = 140.
        tap(overlays, second.getX() + second.getWidth() / 2f, second.getY() + second.getHeight() / 2f);
        TestHost.settle(100);
        ImageView overlay = activity.findViewById(R.id.trans_img);
        // The overlay ImageView must show Constants.overlayArr[1], which matches the tapped
        // position 1.
        assertEquals(centerPixel(BitmapFactory.decodeResource(app.getResources(), Constants.overlayArr[1])), centerPixel(overlay));
        Bitmap overlaid = draw(canvas);
        // The pixel a quarter of the way across at mid-height lies in the red half and must change
        // once the overlay is drawn over it.
        int y = canvas.getHeight() / 2;
        assertNotEquals(before.getPixel(canvas.getWidth() / 4, y), overlaid.getPixel(canvas.getWidth() / 4, y));

        ((SeekBar) activity.findViewById(R.id.seek_blur)).setProgress(255);
        // a background picked after layout: its blur is made at the canvas size
        Constants.bitmap = photo();
        // The launch blur is kept so the loop can wait, by identity, for a new drawable to replace
        // it.
        Drawable launchBlur = blur.getDrawable();
        // The broadcast action is the package name plus ".USER_ACTION", sent once a fresh photo is
        // in Constants.bitmap.
        app.sendBroadcast(new Intent(app.getPackageName() + ".USER_ACTION"));
        for (int i = 0; i < 100 && blur.getDrawable() == launchBlur; i++) {
            Thread.sleep(50);
            TestHost.settle(10);
        }
        // background_img is drawn alone into a canvas-sized bitmap, so this sharp render leaves
        // out the blur layer.
        Bitmap sharp = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        activity.findViewById(R.id.background_img).draw(new Canvas(sharp));
        Bitmap blurred = draw(canvas);
        // across the red / blue edge the sharp photo steps, the blurred one ramps
        int edge = activity.findViewById(R.id.background_img).getWidth() / 2;
        // Of the 13 sampled pixels, a hard step leaves at most 2 with an in-between red, while the
        // blurred ramp must leave at least 10.
        assertTrue(between(sharp, edge, y) <= 2);
        assertTrue(between(blurred, edge, y) >= 10);
    }

    /** Pixels within 6 px of x whose red is neither the red nor the blue side's. */
    private static int between(Bitmap b, int x, int y) {
        // It samples x - 6 to x + 6, so x must be at least 6 and less than the width minus 6, or
        // getPixel throws; red values 0x41 to 0xaf count as in-between.
        int n = 0;
        for (int i = x - 6; i <= x + 6; i++) {
            int r = Color.red(b.getPixel(i, y));
            if (r > 0x40 && r < 0xb0) n++;
        }
        return n;
    }

    @Test
    public void textAndStickerRowsRoundTripThroughTheDatabase() {
        // The handler comes from getDbHandler, and the same instance is used for both the writes
        // and the reads.
        DatabaseHandler db = DatabaseHandler.getDbHandler(app);
        TextInfo text = new TextInfo();
        text.setTEMPLATE_ID(7);
        text.setORDER(2);
        text.setTYPE("TEXT");
        // Both an apostrophe and double quotes are stored, so the text must survive quoting on the
        // way in and out.
        text.setTEXT("it's \"quoted\"");
        text.setFONT_NAME("DejaVuSansMono.ttf");
        text.setTEXT_COLOR(Color.RED);
        text.setTEXT_ALPHA(80);
        text.setBG_DRAWABLE("btxt1");
        text.setBG_ALPHA(200);
        text.setPOS_X(12.5f);
        text.setWIDTH(300);
        text.setROTATION(45f);
        db.insertTextRow(text);

        // A 4x4 magenta bitmap is stored with the sticker row, and pixel (1, 1) must read back
        // magenta.
        Bitmap cut = TestHost.filled(4, 4, Color.MAGENTA);
        ComponentInfo sticker = new ComponentInfo();
        sticker.setTEMPLATE_ID(7);
        sticker.setORDER(1);
        sticker.setTYPE("STICKER");
        sticker.setRES_ID("ic_offer_1");
        sticker.setSTKR_PATH("");
        sticker.setBITMAP(cut);
        sticker.setPOS_Y(33f);
        sticker.setHEIGHT(140);
        sticker.setSTC_HUE(5);
        sticker.setFIELD_TWO("0,0");
        db.insertComponentInfoRow(sticker);

        // Rows are looked up by template id; id 8 has no rows, so its list is empty.
        TextInfo t = db.getTextInfoList(7).get(0);
        assertEquals("it's \"quoted\"", t.getTEXT());
        assertEquals(2, t.getORDER());
        assertEquals(Color.RED, t.getTEXT_COLOR());
        assertEquals(80, t.getTEXT_ALPHA());
        assertEquals("btxt1", t.getBG_DRAWABLE());
        assertEquals(12.5f, t.getPOS_X(), 0);
        assertEquals(45f, t.getROTATION(), 0);
        assertEquals(0, db.getTextInfoList(8).size());

        // Component rows are filtered by type as well as template, so "SHAPE" finds nothing for
        // template 7.
        assertEquals(0, db.getComponentInfoList(7, "SHAPE").size());
        ComponentInfo c = db.getComponentInfoList(7, "STICKER").get(0);
        // The database is closed before the field checks, which read only the ComponentInfo object
        // already loaded.
        db.close();
        assertEquals("ic_offer_1", c.getRES_ID());
        assertEquals(1, c.getORDER());
        assertEquals(33f, c.getPOS_Y(), 0);
        assertEquals(140, c.getHEIGHT());
        assertEquals("0,0", c.getFIELD_TWO());
        assertEquals(Color.MAGENTA, c.getBITMAP().getPixel(1, 1));
    }
}
