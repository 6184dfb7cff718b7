package com.example.aspiration_pc11.biggercamera.WhatsappSticker;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * One sticker of a MagicStickerPack: an image file in the pack's folder.
 */
public class MagicSticker {
    private final Context context;
    final File file;

    MagicSticker(Context context, File file) {
        // The application context is kept, so a sticker never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.file = file;
    }

    /** A content Uri of the file through the app's FileProvider, so other apps can read it when shared. */
    public Uri getUri() {
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the file.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
