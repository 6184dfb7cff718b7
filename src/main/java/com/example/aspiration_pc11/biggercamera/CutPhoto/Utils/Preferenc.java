/*
 * Stores strings and ints in one private SharedPreferences file that every instance opens by the
 * same name, so a value written through one instance is read by all. Writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the app's SharedPreferences file.
 */
public class Preferenc {

    private static final String PREF_NAME = "BiggerCameraPref";
    private final SharedPreferences preferences;

    public Preferenc(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, or "" when the key was never written. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
