/*
 * Plain data holder: each field has a getter and a setter that store and return the value with no
 * checks. The documented alpha ranges are therefore the caller's duty, and setTEXT_ALPHA(150)
 * keeps 150.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.text;

/**
 * Model of one text box on the paste screen (AutofitTextRel) and one row of DatabaseHandler's text table.
 * TEXT_ALPHA runs 0..100, BG_ALPHA 0..255; BG_DRAWABLE is a drawable name such as "btxt3", "0" for none.
 */
public class TextInfo {
    private int TEMPLATE_ID;
    /**
     * String fields start at "" rather than null, so a fresh instance can be read without null
     * checks; a setter given null does store null.
     */
    private String TEXT = "";
    private String FONT_NAME = "";
    /**
     * Colour ints are kept exactly as given, including any alpha bits; TEXT_ALPHA and BG_ALPHA are
     * separate fields and nothing here combines them.
     */
    private int TEXT_COLOR;
    private int TEXT_ALPHA;
    private int SHADOW_COLOR;
    private int SHADOW_PROG;
    private int BG_COLOR;
    /**
     * Starts as the string "0", the documented marker for no background drawable, rather than
     * empty.
     */
    private String BG_DRAWABLE = "0";
    private int BG_ALPHA;
    /**
     * Position is held as floats while WIDTH and HEIGHT are ints, so a caller converting between
     * them must round or truncate itself.
     */
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    /**
     * Any float is accepted; nothing normalises the rotation into a fixed range, so 370 stays 370.
     */
    private float ROTATION;
    private String TYPE = "";
    /**
     * Unconstrained int; nothing here checks that two instances hold different values.
     */
    private int ORDER;
    /**
     * Defaults to "" like the other strings; this class gives it no further meaning.
     */
    private String FIELD_TWO = "";

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int template_id) {
        this.TEMPLATE_ID = template_id;
    }

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String text) {
        this.TEXT = text;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String font_name) {
        this.FONT_NAME = font_name;
    }

    public int getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(int text_color) {
        this.TEXT_COLOR = text_color;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public void setTEXT_ALPHA(int text_alpha) {
        this.TEXT_ALPHA = text_alpha;
    }

    public int getSHADOW_COLOR() {
        return SHADOW_COLOR;
    }

    public void setSHADOW_COLOR(int shadow_color) {
        this.SHADOW_COLOR = shadow_color;
    }

    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public void setSHADOW_PROG(int shadow_prog) {
        this.SHADOW_PROG = shadow_prog;
    }

    public int getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(int bg_color) {
        this.BG_COLOR = bg_color;
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public void setBG_DRAWABLE(String bg_drawable) {
        this.BG_DRAWABLE = bg_drawable;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public void setBG_ALPHA(int bg_alpha) {
        this.BG_ALPHA = bg_alpha;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float pos_x) {
        this.POS_X = pos_x;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float pos_y) {
        this.POS_Y = pos_y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int width) {
        this.WIDTH = width;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int height) {
        this.HEIGHT = height;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float rotation) {
        this.ROTATION = rotation;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String type) {
        this.TYPE = type;
    }

    public int getORDER() {
        return ORDER;
    }

    public void setORDER(int order) {
        this.ORDER = order;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public void setFIELD_TWO(String field_two) {
        this.FIELD_TWO = field_two;
    }
}
