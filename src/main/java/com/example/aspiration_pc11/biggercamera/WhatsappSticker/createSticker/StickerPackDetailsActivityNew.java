/*
 * Looks up the requested pack by reloading the app's packs and matching the folder-name
 * identifier. If it finds the pack, it builds a four-column grid with cell sizes taken from the
 * screen width. It then gives the adapter the pack and the three bottom-bar layouts.
 */
package com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.MagicStickerPack;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Shows the stickers of the pack whose identifier comes under "sticker_pack" as a grid; selected
 * stickers can be deleted or shared through the bar at the bottom.
 */
public class StickerPackDetailsActivityNew extends AppCompatActivity {
    static final int COLUMNS = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check skips setup when another screen, such as the pack list, has already
        // initialized Fresco in this process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        setContentView(R.layout.activity_sticker_pack_details);

        String identifier = getIntent().getStringExtra("sticker_pack");
        MagicStickerPack stickerPack = null;
        // There is no break, so if several packs matched, the last would win. loadPacks returns
        // exactly one pack, so at most one can match.
        for (MagicStickerPack pack : MagicStickerPack.loadPacks(this)) {
            if (pack.identifier.equals(identifier)) {
                stickerPack = pack;
            }
        }
        // A missing extra is null and never equals a folder name, so an unknown or absent id
        // closes the screen before any view lookup.
        if (stickerPack == null) {
            finish();
            return;
        }

        RelativeLayout deletelay = findViewById(R.id.deletelay);
        RelativeLayout sharelay = findViewById(R.id.sharelay);
        LinearLayout sharedeletelay = findViewById(R.id.sharedeletelay);
        // Cells are equal quarters of the screen width, and the padding is a sixteenth of a cell.
        // For example, a 1080 px wide screen gives 270 px cells with 16 px padding, because 270/16
        // uses integer division.
        int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        int cellPadding = cellSize / 16;
        RecyclerView stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        stickerList.setAdapter(new StickerPreviewAdapterNew(deletelay, sharelay, sharedeletelay,
                getLayoutInflater(), R.drawable.sticker_error, cellSize, cellPadding, stickerPack));
    }
}
