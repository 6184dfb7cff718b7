package com.example.aspiration_pc11.biggercamera.WhatsappSticker;

import android.content.Context;
import android.os.Environment;

import com.example.aspiration_pc11.biggercamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A sticker pack made of the app's saved cut-outs: the folder named by R.string.tempFolder (the
 * folder PasteActivity lists its cut-outs from) is the pack, its image files are the stickers and
 * the folder name is the identifier.
 */
public class MagicStickerPack {
    public String identifier;
    public String name;
    public String publisher;
    private final List<MagicSticker> stickers = new ArrayList<>();

    MagicStickerPack(Context context, File folder) {
        identifier = folder.getName();
        name = context.getString(R.string.packs_pack_name);
        publisher = context.getString(R.string.app_name);
        // listFiles() is null when the folder is missing or unreadable; the pack then has no
        // stickers.
        File[] files = folder.listFiles();
        if (files != null) {
            // Sorted, so the sticker order and indexes are the same on every load.
            Arrays.sort(files);
            for (File file : files) {
                // Lower-cased, so ".PNG" and ".JPG" count too.
                String fileName = file.getName().toLowerCase();
                if (file.isFile() && (fileName.endsWith(".png") || fileName.endsWith(".jpg")
                        || fileName.endsWith(".jpeg") || fileName.endsWith(".webp"))) {
                    stickers.add(new MagicSticker(context, file));
                }
            }
        }
    }

    /** The app's packs: the one cut-out folder. */
    public static List<MagicStickerPack> loadPacks(Context context) {
        List<MagicStickerPack> packs = new ArrayList<>();
        // There is always exactly one pack, even when the folder doesn't exist.
        packs.add(new MagicStickerPack(context, new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.tempFolder))));
        return packs;
    }

    /** WhatsApp is absent, so no pack is ever added to it. */
    public boolean getIsWhitelisted() {
        return false;
    }

    public List<MagicSticker> getStickers() {
        return stickers;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list.
     */
    public MagicSticker getSticker(int index) {
        return stickers.get(index);
    }

    /** Deletes the sticker's file and drops it from the pack. */
    public void deleteSticker(MagicSticker sticker) {
        sticker.file.delete();
        // The list drops the sticker whatever delete() returned.
        stickers.remove(sticker);
    }
}
