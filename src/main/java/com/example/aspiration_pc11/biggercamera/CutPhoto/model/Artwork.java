/*
 * Holds eleven lists of strings that Gson reads from a JSON object whose keys start with a number
 * and an underscore. Such keys cannot be Java identifiers, so each field is bound to its key
 * through @SerializedName. The fields carry an underscore prefix, and the accessors drop it. The
 * class has no logic beyond these getter and setter pairs.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Artwork {

    /**
     * The serialized name must match the JSON key exactly, including case and spelling, or the
     * field keeps its empty default. Fields follow the keys sorted as text, so "10_" comes before
     * "1_" because '0' sorts before '_'.
     */
    @SerializedName("10_stationary")
    @Expose
    private List<String> _10Stationary = new ArrayList<>();
    @SerializedName("11_Geomentry")
    @Expose
    private List<String> _11Geomentry = new ArrayList<>();
    @SerializedName("1_shape")
    @Expose
    private List<String> _1Shape = new ArrayList<>();
    @SerializedName("2_line")
    @Expose
    private List<String> _2Line = new ArrayList<>();
    @SerializedName("3_vintage")
    @Expose
    private List<String> _3Vintage = new ArrayList<>();
    @SerializedName("4_quotes")
    @Expose
    private List<String> _4Quotes = new ArrayList<>();
    @SerializedName("5_element")
    @Expose
    private List<String> _5Element = new ArrayList<>();
    @SerializedName("6_love")
    @Expose
    private List<String> _6Love = new ArrayList<>();
    @SerializedName("7_birthday")
    @Expose
    private List<String> _7Birthday = new ArrayList<>();
    @SerializedName("8_Bussiness")
    @Expose
    private List<String> _8Bussiness = new ArrayList<>();
    @SerializedName("9_doodle")
    @Expose
    private List<String> _9Doodle = new ArrayList<>();

    /**
     * Gson calls this no-argument constructor, so the field initializers run and any key absent
     * from the JSON keeps an empty list.
     */
    public Artwork() {
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove items change this
     * object.
     */
    public List<String> get10Stationary() {
        return _10Stationary;
    }

    /**
     * Stores the given reference as is. Passing null replaces the empty default, and the getter
     * then returns null.
     */
    public void set10Stationary(List<String> _10Stationary) {
        this._10Stationary = _10Stationary;
    }

    public List<String> get11Geomentry() {
        return _11Geomentry;
    }

    public void set11Geomentry(List<String> _11Geomentry) {
        this._11Geomentry = _11Geomentry;
    }

    public List<String> get1Shape() {
        return _1Shape;
    }

    public void set1Shape(List<String> _1Shape) {
        this._1Shape = _1Shape;
    }

    public List<String> get2Line() {
        return _2Line;
    }

    public void set2Line(List<String> _2Line) {
        this._2Line = _2Line;
    }

    public List<String> get3Vintage() {
        return _3Vintage;
    }

    public void set3Vintage(List<String> _3Vintage) {
        this._3Vintage = _3Vintage;
    }

    public List<String> get4Quotes() {
        return _4Quotes;
    }

    public void set4Quotes(List<String> _4Quotes) {
        this._4Quotes = _4Quotes;
    }

    public List<String> get5Element() {
        return _5Element;
    }

    public void set5Element(List<String> _5Element) {
        this._5Element = _5Element;
    }

    public List<String> get6Love() {
        return _6Love;
    }

    public void set6Love(List<String> _6Love) {
        this._6Love = _6Love;
    }

    public List<String> get7Birthday() {
        return _7Birthday;
    }

    public void set7Birthday(List<String> _7Birthday) {
        this._7Birthday = _7Birthday;
    }

    public List<String> get8Bussiness() {
        return _8Bussiness;
    }

    public void set8Bussiness(List<String> _8Bussiness) {
        this._8Bussiness = _8Bussiness;
    }

    public List<String> get9Doodle() {
        return _9Doodle;
    }

    public void set9Doodle(List<String> _9Doodle) {
        this._9Doodle = _9Doodle;
    }

}
