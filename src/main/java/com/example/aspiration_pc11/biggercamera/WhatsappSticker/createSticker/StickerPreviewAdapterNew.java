/*
 * Binds one pack's stickers to square preview cells and wires the multi-select tools around them.
 * Each cell tap flips its check mark and keeps selectedStickers and the static ImageModel.selected
 * flag in step. The owning screen passes in the delete and share layouts, shown through
 * sharedeletelay, and both act on that list. Delete removes each collected sticker from the pack
 * and relaunches the hosting activity with its original intent. Share hands the Uris of all
 * collected stickers to a chooser.
 */
package com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.MagicSticker;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.MagicStickerPack;
import com.example.aspiration_pc11.biggercamera.WhatsappSticker.createSticker.model.ImageModel;

import java.util.ArrayList;

/**
 * Shows one pack's stickers as square cells. A tap toggles a cell's check mark and collects
 * stickers into selectedStickers, and the shared delete and share layouts act on that list.
 */
public class StickerPreviewAdapterNew extends RecyclerView.Adapter<StickerPreviewViewHolderNew> {

    @NonNull
    private MagicStickerPack stickerPack;
    private final LayoutInflater layoutInflater;
    private final int errorResource;
    private final int cellSize;
    private int cellPadding;
    /**
     * A positive limit caps the cell count and 0 shows every sticker. For example, 30 stickers
     * with a limit of 10 give 10 cells, and 5 stickers with a limit of 10 give 5.
     */
    private int cellLimit = 0;
    /**
     * Set to the last bound position on each bind, and reused as the loop counter in the delete
     * handler.
     */
    int pos;
    LinearLayout sharedeletelay;
    RelativeLayout deletelay,sharelay;
    /**
     * Stickers picked by taps, in tap order. All cells' handlers and the delete and share actions
     * share this one list.
     */
    ArrayList<MagicSticker>selectedStickers=new ArrayList<>();
    StickerPreviewAdapterNew(RelativeLayout deletelay,RelativeLayout sharelay,LinearLayout sharedeletelay,@NonNull final LayoutInflater layoutInflater, final int errorResource, final int cellSize, final int cellPadding, @NonNull final MagicStickerPack stickerPack) {
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.stickerPack = stickerPack;
        this.sharedeletelay=sharedeletelay;
        this.deletelay=deletelay;
        this.sharelay=sharelay;
    }

    @Override
    public int getItemCount() {
        int stickerCount = stickerPack.getStickers().size();
        return cellLimit > 0 ? Math.min(stickerCount, cellLimit) : stickerCount;
    }

    @Override
    public void onBindViewHolder(@NonNull final StickerPreviewViewHolderNew stickerPreviewViewHolder, final int i) {
        final MagicSticker sticker = stickerPack.getSticker(i);
        pos=i;
        Context context = stickerPreviewViewHolder.stickerPreviewView.getContext();

        stickerPreviewViewHolder.stickerPreviewView.setImageResource(errorResource);
       stickerPreviewViewHolder.stickerPreviewView.setImageURI(sticker.getUri());

        stickerPreviewViewHolder.stickerPreviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check mark's visibility is this cell's selection state. The shared
                // ImageModel flag first tells whether this tap checked the cell.
                if (stickerPreviewViewHolder.ic_check.getVisibility() == View.GONE) {
                    stickerPreviewViewHolder.ic_check.setVisibility(View.VISIBLE);
                    ImageModel.setSelected(true);
                }
                else if (stickerPreviewViewHolder.ic_check.getVisibility() == View.VISIBLE) {
                    stickerPreviewViewHolder.ic_check.setVisibility(View.GONE);
                    ImageModel.setSelected(false);
                }

                // A checked cell shows the delete/share bar and adds its sticker to selectedStickers
                // once; an unchecked one drops its sticker, and the flag then tells whether any
                // sticker is still collected.
                if(ImageModel.selected) {
                    sharedeletelay.setVisibility(View.VISIBLE);
                    selectedStickers.add(sticker);
                }
                else
                {
                    selectedStickers.remove(sticker);
                    ImageModel.setSelected(!selectedStickers.isEmpty());
                }
            }
        });
        // Every bind sets this listener again on the same shared layout. The handler reads only
        // adapter-wide state, so which bind set it last makes no difference to what gets deleted.
        deletelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected no sticker is deleted, but the activity below is still
                // relaunched.
                if(ImageModel.selected)
                {
                    for( pos=0;pos<selectedStickers.size();pos++)
                    {
                        stickerPack.deleteSticker(selectedStickers.get(pos));
                    }
                }
                    // restart the activity so the list reflects the deletions
                    Activity activity = (Activity) context;
                    // The cast needs the cell view's context to be an Activity. Relaunching with
                    // getIntent() reopens the screen with the same extras, so the pack is shown
                    // again after its deletions.
                    activity.finish();
                    activity.startActivity(activity.getIntent());
            }
        });

        sharelay.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          Intent intent = new Intent(Intent.ACTION_SEND);
                          // The action ends up as ACTION_SEND_MULTIPLE, with the Uris of all
                          // collected stickers in EXTRA_STREAM.
                          intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                          intent.setType("image/*");
                          // Lets the receiving app read the content Uris placed in EXTRA_STREAM.
                          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                          ArrayList<Uri> uris = new ArrayList<>();
                          for (MagicSticker collected : selectedStickers) {
                              uris.add(collected.getUri());
                          }
                          intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                          // The chooser lets the user pick the target app. With no stickers
                          // collected, the stream list it carries is empty.
                          context.startActivity(Intent.createChooser(intent, "Share Image using"));

                      }
                  });

    }

    @Override
    @NonNull
    public StickerPreviewViewHolderNew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.sticker_image, parent, false);

        StickerPreviewViewHolderNew stickerPreviewViewHolder = new StickerPreviewViewHolderNew(view);
        // Sizing happens once per created holder rather than on every bind, because every cell
        // uses the same cellSize and cellPadding.
        ViewGroup.LayoutParams layoutParams = stickerPreviewViewHolder.stickerPreviewView.getLayoutParams();
        layoutParams.height = cellSize;
        layoutParams.width = cellSize;

        stickerPreviewViewHolder.stickerPreviewView.setLayoutParams(layoutParams);
        stickerPreviewViewHolder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return stickerPreviewViewHolder;
    }
}
