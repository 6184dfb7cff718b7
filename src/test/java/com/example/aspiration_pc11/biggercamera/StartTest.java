/*
 * Robolectric tests run SplashActivity against the local ContentServer in three states: serving
 * the catalogue, stopped, and serving a catalogue file that is not JSON. In every case the splash
 * must finish and start MainActivity. Only a good catalogue fills the static
 * SplashActivity.allStickerArrayList and sets the sdcardPath preference; the failure cases still
 * leave one empty entry in that list.
 */
package com.example.aspiration_pc11.biggercamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.Preferenc;
import com.example.aspiration_pc11.biggercamera.CutPhoto.model.AllStickerArtwork;
import com.example.aspiration_pc11.biggercamera.activity.MainActivity;
import com.example.aspiration_pc11.biggercamera.activity.SplashActivity;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.example.aspiration_pc11.biggercamera.utils.Glob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The start screen loads the catalogue from the content server and opens the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // TestHost.reset runs before each test, and the server is stopped after each one.
        TestHost.reset();
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    /** Runs the splash until it starts the next screen (the download runs on a worker thread). */
    private Intent runSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // TestHost.awaitStarted hands back the intent the splash starts, and the splash must be
        // finishing by then.
        Intent next = TestHost.awaitStarted(splash);
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void catalogueFromServerThenHome() throws Exception {
        ContentServer.start();
        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AllStickerArtwork catalogue = SplashActivity.allStickerArrayList.get(0);
        // The catalogue lists backgrounds and offer stickers in the same order the server sends
        // them.
        assertEquals(Arrays.asList("bg_sky.png", "bg_grass.png"), catalogue.getBackground());
        assertEquals(Arrays.asList("offer_red.png", "offer_yellow.png"), catalogue.getSticker().get1Offer());
        // The sdcardPath preference is set to the external-storage folder named by Glob.app_name.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.app_name).getPath(),
                new Preferenc(RuntimeEnvironment.getApplication()).getString(Constants.sdcardPath));
    }

    @Test
    public void serverDownStillHome() throws Exception {
        ContentServer.start();  // waits until no other server holds the port,
        ContentServer.stop();   // then leaves it closed
        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Even with the server down, the list holds exactly one entry, and its background list is
        // empty.
        assertEquals(1, SplashActivity.allStickerArrayList.size());
        assertTrue(SplashActivity.allStickerArrayList.get(0).getBackground().isEmpty());
    }

    @Test
    public void badCatalogueStillHome() throws Exception {
        // A temporary root serves a "catalogue.json" that starts with "<html>", so parsing fails.
        File root = Files.createTempDirectory("server").toFile();
        Files.write(new File(root, "catalogue.json").toPath(), "<html>not json".getBytes("UTF-8"));
        ContentServer.start(root);
        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SplashActivity.allStickerArrayList.size());
        // With the bad catalogue, the single entry's offer sticker list is empty.
        assertTrue(SplashActivity.allStickerArrayList.get(0).getSticker().get1Offer().isEmpty());
    }
}
