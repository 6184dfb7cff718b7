package com.example.aspiration_pc11.biggercamera.utils;

/**
 * App-wide names.
 */
public class Glob {
    /** Folder name under external storage for saved images. */
    public static String app_name = "BiggerCamera";
}
