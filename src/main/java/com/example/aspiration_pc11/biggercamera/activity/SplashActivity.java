package com.example.aspiration_pc11.biggercamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.Preferenc;
import com.example.aspiration_pc11.biggercamera.CutPhoto.model.AllStickerArtwork;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.network.ConnectivityReceiver;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.example.aspiration_pc11.biggercamera.utils.Glob;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Start screen: sets up networking, the server URLs and the storage folder preference, loads the
 * sticker/background catalogue from the content server into allStickerArrayList, then opens
 * MainActivity. When the catalogue can't be loaded, the list holds one empty catalogue.
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    private static final String CATALOGUE_FILE = "catalogue.json";

    /** The server catalogue; only element 0 is used. Never empty once the splash is done. */
    public static ArrayList<AllStickerArtwork> allStickerArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Must run before the download in loadCatalogue().
        AndroidNetworking.initialize(getApplicationContext());
        ConnectivityReceiver.init(this);
        // Sets Constants.catalogueURL, which loadCatalogue() uses below.
        Constants.setServerUrls(this);

        File baseDir = new File(Environment.getExternalStorageDirectory(), Glob.app_name);
        baseDir.mkdirs();
        // The path is stored even if mkdirs() failed.
        new Preferenc(this).putString(Constants.sdcardPath, baseDir.getPath());

        loadCatalogue();
    }

    /** Downloads the catalogue JSON into the cache folder, then reads it. */
    private void loadCatalogue() {
        final File file = new File(getCacheDir(), CATALOGUE_FILE);
        // The old file is removed so a catalogue from an earlier run is never parsed.
        file.delete();
        AndroidNetworking.download(Constants.catalogueURL, getCacheDir().getPath(), CATALOGUE_FILE)
                .build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        setCatalogue(readCatalogue(file));
                        openHome();
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e(TAG, "catalogue download failed: " + error.getMessage());
                        setCatalogue(null);
                        openHome();
                    }
                });
    }

    /** The parsed catalogue, or null when the file is missing or not valid JSON of that shape. */
    private AllStickerArtwork readCatalogue(File file) {
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                // Gson returns null for an empty file, which is handled like a failure.
                return new Gson().fromJson(reader, AllStickerArtwork.class);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "catalogue not readable: " + e);
            return null;
        }
    }

    private void setCatalogue(AllStickerArtwork artwork) {
        ArrayList<AllStickerArtwork> list = new ArrayList<>();
        // The list always holds element 0; an empty catalogue stands in when the load fails.
        list.add(artwork != null ? artwork : new AllStickerArtwork());
        // A whole new list is assigned, so readers see the old list or the complete new one.
        allStickerArrayList = list;
    }

    private void openHome() {
        // The user may have left during the download; then home isn't opened.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
