/*
 * A plain mutable holder with only getters and setters. No setter checks its value, so any number
 * or reference is stored as given. Defaults before any setter: opacity 255; colour and hue 0;
 * RES_ID and STKR_PATH empty; TYPE "STICKER"; COLORTYPE "colored"; FIELD_TWO "0,0". Position,
 * size, rotation, TEMPLATE_ID and ORDER start at Java's zero, and BITMAP starts null.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.Utils;

import android.graphics.Bitmap;

/**
 * Model of one sticker on the paste editor's layer, one database row: position, size, rotation,
 * image source (drawable name RES_ID, file STKR_PATH or BITMAP) and the colour, opacity and hue
 * applied to it.
 */
public class ComponentInfo {
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    /**
     * Starts as an empty string rather than null, so its getter returns non-null until a null is
     * set. STKR_PATH follows the same rule.
     */
    private String RES_ID = "";
    /**
     * Null until set; nothing here loads an image from RES_ID or STKR_PATH.
     */
    private Bitmap BITMAP;
    private String COLORTYPE = "colored";
    private String TYPE = "STICKER";
    /**
     * Starts at 255, the top of an 8-bit range.
     */
    private int STC_OPACITY = 255;
    private int STC_COLOR = 0;
    private String STKR_PATH = "";
    private int STC_HUE = 0;
    /**
     * Holds a comma-separated pair as text; nothing in this class parses or checks it.
     */
    private String FIELD_TWO = "0,0";
    /**
     * TEMPLATE_ID and ORDER both stay 0 until their setters are called.
     */
    private int TEMPLATE_ID;
    private int ORDER;

    /**
     * Creates an object with the defaults above; callers fill it through the setters.
     */
    public ComponentInfo() {
    }

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public void setRES_ID(String RES_ID) {
        this.RES_ID = RES_ID;
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    /**
     * Stores the reference, so the caller and this object share one bitmap.
     */
    public void setBITMAP(Bitmap BITMAP) {
        this.BITMAP = BITMAP;
    }

    public String getCOLORTYPE() {
        return COLORTYPE;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public int getSTC_OPACITY() {
        return STC_OPACITY;
    }

    public void setSTC_OPACITY(int STC_OPACITY) {
        this.STC_OPACITY = STC_OPACITY;
    }

    public int getSTC_COLOR() {
        return STC_COLOR;
    }

    public void setSTC_COLOR(int STC_COLOR) {
        this.STC_COLOR = STC_COLOR;
    }

    public String getSTKR_PATH() {
        return STKR_PATH;
    }

    public void setSTKR_PATH(String STKR_PATH) {
        this.STKR_PATH = STKR_PATH;
    }

    public int getSTC_HUE() {
        return STC_HUE;
    }

    public void setSTC_HUE(int STC_HUE) {
        this.STC_HUE = STC_HUE;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public void setFIELD_TWO(String FIELD_TWO) {
        this.FIELD_TWO = FIELD_TWO;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public int getORDER() {
        return ORDER;
    }

    public void setORDER(int ORDER) {
        this.ORDER = ORDER;
    }
}
