/*
 * Saves and loads the layers of paste templates in two SQLite tables, with every row tagged by
 * TEMPLATE_ID. insertTextRow and insertComponentInfoRow copy each getter of a TextInfo or
 * ComponentInfo into ContentValues. getTextInfoList and getComponentInfoList rebuild fresh objects
 * from the matching rows, sorted ascending by ORDER_, so the saved stacking order comes back. Each
 * call obtains the database through getWritableDatabase or getReadableDatabase, which opens it on
 * first use. Sticker bitmaps are stored as PNG bytes and decoded again on load.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ComponentInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.TextInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * SQLite store of a paste-screen template: one row per text box (TextInfo) and one per sticker or
 * shape (ComponentInfo), each tagged with its template id and layer order. All values go in as
 * parameters. A sticker's bitmap is kept as a PNG blob.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * A schema change needs DATABASE_VERSION raised, and onUpgrade then drops both tables.
     */
    private static final String DATABASE_NAME = "paste_templates.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TEXT_TABLE = "TEXT_INFO";
    private static final String COMPONENT_TABLE = "COMPONENT_INFO";

    /**
     * Builds a new helper on every call; using the application context means the helper holds no
     * Activity.
     */
    public static DatabaseHandler getDbHandler(Context context) {
        return new DatabaseHandler(context.getApplicationContext());
    }

    /**
     * Private, so instances come only from getDbHandler.
     */
    private DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The order column is named ORDER_ because ORDER is an SQL keyword. TEXT_ID is assigned by
        // SQLite and is never read back into TextInfo.
        db.execSQL("CREATE TABLE " + TEXT_TABLE + " (TEXT_ID INTEGER PRIMARY KEY AUTOINCREMENT, TEMPLATE_ID INTEGER,"
                + " TEXT TEXT, FONT_NAME TEXT, TEXT_COLOR INTEGER, TEXT_ALPHA INTEGER, SHADOW_COLOR INTEGER,"
                + " SHADOW_PROG INTEGER, BG_COLOR INTEGER, BG_DRAWABLE TEXT, BG_ALPHA INTEGER, POS_X REAL, POS_Y REAL,"
                + " WIDTH INTEGER, HEIGHT INTEGER, ROTATION REAL, TYPE TEXT, ORDER_ INTEGER, FIELD_TWO TEXT)");
        // TYPE is the column getComponentInfoList filters on, so rows of different kinds share
        // this table.
        db.execSQL("CREATE TABLE " + COMPONENT_TABLE + " (COMP_ID INTEGER PRIMARY KEY AUTOINCREMENT, TEMPLATE_ID INTEGER,"
                + " POS_X REAL, POS_Y REAL, WIDTH INTEGER, HEIGHT INTEGER, ROTATION REAL, RES_ID TEXT, BITMAP BLOB,"
                + " COLORTYPE TEXT, TYPE TEXT, STC_OPACITY INTEGER, STC_COLOR INTEGER, STKR_PATH TEXT, STC_HUE INTEGER,"
                + " ORDER_ INTEGER, FIELD_TWO TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every saved template: both tables are dropped, then recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TEXT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + COMPONENT_TABLE);
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertTextRow(TextInfo info) {
        ContentValues v = new ContentValues();
        v.put("TEMPLATE_ID", info.getTEMPLATE_ID());
        v.put("TEXT", info.getTEXT());
        v.put("FONT_NAME", info.getFONT_NAME());
        v.put("TEXT_COLOR", info.getTEXT_COLOR());
        v.put("TEXT_ALPHA", info.getTEXT_ALPHA());
        v.put("SHADOW_COLOR", info.getSHADOW_COLOR());
        v.put("SHADOW_PROG", info.getSHADOW_PROG());
        v.put("BG_COLOR", info.getBG_COLOR());
        v.put("BG_DRAWABLE", info.getBG_DRAWABLE());
        v.put("BG_ALPHA", info.getBG_ALPHA());
        v.put("POS_X", info.getPOS_X());
        v.put("POS_Y", info.getPOS_Y());
        v.put("WIDTH", info.getWIDTH());
        v.put("HEIGHT", info.getHEIGHT());
        v.put("ROTATION", info.getROTATION());
        v.put("TYPE", info.getTYPE());
        v.put("ORDER_", info.getORDER());
        v.put("FIELD_TWO", info.getFIELD_TWO());
        // SQLiteDatabase.insert reports an error as -1 rather than throwing.
        return getWritableDatabase().insert(TEXT_TABLE, null, v);
    }

    public long insertComponentInfoRow(ComponentInfo info) {
        ContentValues v = new ContentValues();
        v.put("TEMPLATE_ID", info.getTEMPLATE_ID());
        v.put("POS_X", info.getPOS_X());
        v.put("POS_Y", info.getPOS_Y());
        v.put("WIDTH", info.getWIDTH());
        v.put("HEIGHT", info.getHEIGHT());
        v.put("ROTATION", info.getROTATION());
        v.put("RES_ID", info.getRES_ID());
        // A component without a bitmap leaves BITMAP as NULL, and getComponentInfoList then skips
        // decoding it.
        if (info.getBITMAP() != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless and keeps the alpha channel; the quality value 100 has no effect for
            // PNG.
            info.getBITMAP().compress(Bitmap.CompressFormat.PNG, 100, out);
            v.put("BITMAP", out.toByteArray());
        }
        v.put("COLORTYPE", info.getCOLORTYPE());
        v.put("TYPE", info.getTYPE());
        v.put("STC_OPACITY", info.getSTC_OPACITY());
        v.put("STC_COLOR", info.getSTC_COLOR());
        v.put("STKR_PATH", info.getSTKR_PATH());
        v.put("STC_HUE", info.getSTC_HUE());
        v.put("ORDER_", info.getORDER());
        v.put("FIELD_TWO", info.getFIELD_TWO());
        return getWritableDatabase().insert(COMPONENT_TABLE, null, v);
    }

    /**
     * Returns an empty list, never null, when no row has this template id.
     */
    public ArrayList<TextInfo> getTextInfoList(int templateId) {
        ArrayList<TextInfo> list = new ArrayList<>();
        // The id is bound as a string parameter and is not pasted into the SQL.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TEXT_TABLE
                + " WHERE TEMPLATE_ID = ? ORDER BY ORDER_", new String[]{String.valueOf(templateId)});
        // The cursor starts before the first row, so this loop visits each row once and does
        // nothing when there are none.
        while (c.moveToNext()) {
            TextInfo info = new TextInfo();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the table.
            info.setTEMPLATE_ID(c.getInt(c.getColumnIndexOrThrow("TEMPLATE_ID")));
            info.setTEXT(c.getString(c.getColumnIndexOrThrow("TEXT")));
            info.setFONT_NAME(c.getString(c.getColumnIndexOrThrow("FONT_NAME")));
            info.setTEXT_COLOR(c.getInt(c.getColumnIndexOrThrow("TEXT_COLOR")));
            info.setTEXT_ALPHA(c.getInt(c.getColumnIndexOrThrow("TEXT_ALPHA")));
            info.setSHADOW_COLOR(c.getInt(c.getColumnIndexOrThrow("SHADOW_COLOR")));
            info.setSHADOW_PROG(c.getInt(c.getColumnIndexOrThrow("SHADOW_PROG")));
            info.setBG_COLOR(c.getInt(c.getColumnIndexOrThrow("BG_COLOR")));
            info.setBG_DRAWABLE(c.getString(c.getColumnIndexOrThrow("BG_DRAWABLE")));
            info.setBG_ALPHA(c.getInt(c.getColumnIndexOrThrow("BG_ALPHA")));
            info.setPOS_X(c.getFloat(c.getColumnIndexOrThrow("POS_X")));
            info.setPOS_Y(c.getFloat(c.getColumnIndexOrThrow("POS_Y")));
            info.setWIDTH(c.getInt(c.getColumnIndexOrThrow("WIDTH")));
            info.setHEIGHT(c.getInt(c.getColumnIndexOrThrow("HEIGHT")));
            info.setROTATION(c.getFloat(c.getColumnIndexOrThrow("ROTATION")));
            info.setTYPE(c.getString(c.getColumnIndexOrThrow("TYPE")));
            info.setORDER(c.getInt(c.getColumnIndexOrThrow("ORDER_")));
            info.setFIELD_TWO(c.getString(c.getColumnIndexOrThrow("FIELD_TWO")));
            list.add(info);
        }
        // The list holds plain objects, so the cursor can be closed before returning.
        c.close();
        return list;
    }

    /**
     * A row must match both the template id and the type string exactly.
     */
    public ArrayList<ComponentInfo> getComponentInfoList(int templateId, String type) {
        ArrayList<ComponentInfo> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + COMPONENT_TABLE
                        + " WHERE TEMPLATE_ID = ? AND TYPE = ? ORDER BY ORDER_",
                new String[]{String.valueOf(templateId), type});
        while (c.moveToNext()) {
            ComponentInfo info = new ComponentInfo();
            info.setTEMPLATE_ID(c.getInt(c.getColumnIndexOrThrow("TEMPLATE_ID")));
            info.setPOS_X(c.getFloat(c.getColumnIndexOrThrow("POS_X")));
            info.setPOS_Y(c.getFloat(c.getColumnIndexOrThrow("POS_Y")));
            info.setWIDTH(c.getInt(c.getColumnIndexOrThrow("WIDTH")));
            info.setHEIGHT(c.getInt(c.getColumnIndexOrThrow("HEIGHT")));
            info.setROTATION(c.getFloat(c.getColumnIndexOrThrow("ROTATION")));
            info.setRES_ID(c.getString(c.getColumnIndexOrThrow("RES_ID")));
            // getBlob returns null for a NULL column, the case of a component saved without a
            // bitmap.
            byte[] png = c.getBlob(c.getColumnIndexOrThrow("BITMAP"));
            if (png != null) {
                // decodeByteArray returns null for bytes it cannot decode, which leaves the
                // component's bitmap unset.
                info.setBITMAP(BitmapFactory.decodeByteArray(png, 0, png.length));
            }
            info.setCOLORTYPE(c.getString(c.getColumnIndexOrThrow("COLORTYPE")));
            info.setTYPE(c.getString(c.getColumnIndexOrThrow("TYPE")));
            info.setSTC_OPACITY(c.getInt(c.getColumnIndexOrThrow("STC_OPACITY")));
            info.setSTC_COLOR(c.getInt(c.getColumnIndexOrThrow("STC_COLOR")));
            info.setSTKR_PATH(c.getString(c.getColumnIndexOrThrow("STKR_PATH")));
            info.setSTC_HUE(c.getInt(c.getColumnIndexOrThrow("STC_HUE")));
            info.setORDER(c.getInt(c.getColumnIndexOrThrow("ORDER_")));
            info.setFIELD_TWO(c.getString(c.getColumnIndexOrThrow("FIELD_TWO")));
            list.add(info);
        }
        c.close();
        return list;
    }
}
