/*
 * Maps a JSON document with four top-level keys onto Java objects through Gson annotations: one
 * Artwork object, one Sticker object and two lists of strings. Each field starts out non-null, so
 * a key missing from the JSON leaves an empty list or an empty nested object rather than null.
 * Getters return the stored instance itself, so edits made through them change this model.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllStickerArtwork {

    @SerializedName("Artwork")
    @Expose
    private Artwork artwork = new Artwork();
    @SerializedName("Background")
    @Expose
    private List<String> background = new ArrayList<>();
    @SerializedName("Fonts")
    @Expose
    private List<String> fonts = new ArrayList<>();
    @SerializedName("Sticker")
    @Expose
    private Sticker sticker = new Sticker();

    public AllStickerArtwork() {
    }

    public Artwork getArtwork() {
        return artwork;
    }

    public void setArtwork(Artwork artwork) {
        this.artwork = artwork;
    }

    public List<String> getBackground() {
        return background;
    }

    public void setBackground(List<String> background) {
        this.background = background;
    }

    public List<String> getFonts() {
        return fonts;
    }

    public void setFonts(List<String> fonts) {
        this.fonts = fonts;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

}
