package com.example.aspiration_pc11.biggercamera.listioner;

/**
 * Colour picked for a text or sticker. where: "txtShadow", "txtBg" or other (text/sticker colour);
 * rel: child index in the sticker/text container; color 0 closes the panels.
 */
public interface GetColorListener {
    /**
     * Implementations must treat color 0 as a request to close, not as a colour.
     */
    void onColor(int color, String where, int rel);
}
