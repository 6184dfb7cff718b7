package com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.MagicStickerPack;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Lists the app's sticker packs with a strip of previews each. A row opens
 * StickerPackDetailsActivityNew; the add button asks WhatsApp to add the pack.
 */
public class StickerPackListActivityNew extends AppCompatActivity implements StickerPackListAdapterNew.OnAddButtonClickedListener {
    /** Previews shown per row (the adapter spreads them over the row, so at least 2). */
    static final int STICKER_PREVIEW_DISPLAY_LIMIT = 4;
    /**
     * Request code of the WhatsApp add request.
     */
    static final int ADD_PACK = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same guard as in the details screen: Fresco must be ready before inflation.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        setContentView(R.layout.activity_sticker_pack_list);

        ((RecyclerView) findViewById(R.id.sticker_pack_list)).setLayoutManager(new LinearLayoutManager(this));
    }

    /** Reads the packs again each time the list comes to the front (stickers deleted or saved meanwhile). */
    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter over freshly loaded packs shows deletions made in the details screen.
        StickerPackListAdapterNew adapter = new StickerPackListAdapterNew(this, MagicStickerPack.loadPacks(this), this);
        adapter.setMaxNumberOfStickersInARow(STICKER_PREVIEW_DISPLAY_LIMIT);
        ((RecyclerView) findViewById(R.id.sticker_pack_list)).setAdapter(adapter);
    }

    /** Sends WhatsApp's enable-pack intent; a Toast tells when no app takes it. */
    @Override
    public void onAddButtonClicked(MagicStickerPack stickerPack) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPack.identifier);
        // WhatsApp reads the pack through the content provider with this authority.
        intent.putExtra("sticker_pack_authority", getPackageName() + ".stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPack.name);
        try {
            // Throws ActivityNotFoundException when no installed app handles the action.
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.packs_no_whatsapp, Toast.LENGTH_LONG).show();
        }
    }
}
