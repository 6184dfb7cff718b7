/*
 * Holds twenty-eight lists of strings that Gson fills from a JSON object whose keys are a number,
 * an underscore and a label, such as "2_sale". Each field is bound to its key by @SerializedName
 * and starts as an empty ArrayList, so a key left out of the JSON yields an empty list. Accessors
 * come in get/set pairs named after the key without the underscore. They add no checks, copies or
 * ordering of their own.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Field order follows the JSON keys sorted as text, not by their numeric prefix. "10_" through
 * "19_" come before "1_offer", and "20_" through "28_" come before "2_sale", because the digits
 * '0' to '9' sort before '_'.
 */
public class Sticker {

    @SerializedName("10_Celebration day")
    @Expose
    private List<String> _10CelebrationDay = new ArrayList<>();
    @SerializedName("11_party")
    @Expose
    private List<String> _11Party = new ArrayList<>();
    @SerializedName("12_love")
    @Expose
    private List<String> _12Love = new ArrayList<>();
    @SerializedName("13_music")
    @Expose
    private List<String> _13Music = new ArrayList<>();
    /**
     * Keys mix upper- and lower-case labels, such as "14_Birthday" beside "12_love". Gson matches
     * names case-sensitively, so each key must be copied exactly.
     */
    @SerializedName("14_Birthday")
    @Expose
    private List<String> _14Birthday = new ArrayList<>();
    @SerializedName("15_Valentine")
    @Expose
    private List<String> _15Valentine = new ArrayList<>();
    @SerializedName("16_festival")
    @Expose
    private List<String> _16Festival = new ArrayList<>();
    @SerializedName("17_nature")
    @Expose
    private List<String> _17Nature = new ArrayList<>();
    @SerializedName("18_sport")
    @Expose
    private List<String> _18Sport = new ArrayList<>();
    @SerializedName("19_car")
    @Expose
    private List<String> _19Car = new ArrayList<>();
    /**
     * "1_offer" sits after "19_car" only because of text ordering. Declaration order therefore
     * cannot stand in for the number in the key.
     */
    @SerializedName("1_offer")
    @Expose
    private List<String> _1Offer = new ArrayList<>();
    @SerializedName("20_emoji")
    @Expose
    private List<String> _20Emoji = new ArrayList<>();
    @SerializedName("21_college")
    @Expose
    private List<String> _21College = new ArrayList<>();
    @SerializedName("22_coffee")
    @Expose
    private List<String> _22Coffee = new ArrayList<>();
    @SerializedName("23_Halloween")
    @Expose
    private List<String> _23Halloween = new ArrayList<>();
    /**
     * Here only the first underscore separates the number from the label; the second belongs to
     * the label. The Java names fold both into camel case, as in get24BlackStricker.
     */
    @SerializedName("24_black_stricker")
    @Expose
    private List<String> _24BlackStricker = new ArrayList<>();
    @SerializedName("25_animal")
    @Expose
    private List<String> _25Animal = new ArrayList<>();
    @SerializedName("26_Butterfly")
    @Expose
    private List<String> _26Butterfly = new ArrayList<>();
    @SerializedName("27_cartton")
    @Expose
    private List<String> _27Cartton = new ArrayList<>();
    @SerializedName("28_Kitty")
    @Expose
    private List<String> _28Kitty = new ArrayList<>();
    @SerializedName("2_sale")
    @Expose
    private List<String> _2Sale = new ArrayList<>();
    @SerializedName("3_stricker")
    @Expose
    private List<String> _3Stricker = new ArrayList<>();
    @SerializedName("4_banner")
    @Expose
    private List<String> _4Banner = new ArrayList<>();
    @SerializedName("5_ribbon")
    @Expose
    private List<String> _5Ribbon = new ArrayList<>();
    @SerializedName("6_arrow")
    @Expose
    private List<String> _6Arrow = new ArrayList<>();
    @SerializedName("7_decoration")
    @Expose
    private List<String> _7Decoration = new ArrayList<>();
    @SerializedName("8_word")
    @Expose
    private List<String> _8Word = new ArrayList<>();
    @SerializedName("9_vintage")
    @Expose
    private List<String> _9Vintage = new ArrayList<>();

    /**
     * Gson uses this no-argument constructor, so all twenty-eight initializers run before the JSON
     * values are applied. Categories absent from the input stay as empty lists.
     */
    public Sticker() {
    }

    /**
     * Returns the live list held by this object, so adding or removing entries through it changes
     * the model directly.
     */
    public List<String> get10CelebrationDay() {
        return _10CelebrationDay;
    }

    /**
     * Keeps the caller's list by reference with no null check. After set10CelebrationDay(null),
     * get10CelebrationDay returns null rather than an empty list.
     */
    public void set10CelebrationDay(List<String> _10CelebrationDay) {
        this._10CelebrationDay = _10CelebrationDay;
    }

    public List<String> get11Party() {
        return _11Party;
    }

    public void set11Party(List<String> _11Party) {
        this._11Party = _11Party;
    }

    public List<String> get12Love() {
        return _12Love;
    }

    public void set12Love(List<String> _12Love) {
        this._12Love = _12Love;
    }

    public List<String> get13Music() {
        return _13Music;
    }

    public void set13Music(List<String> _13Music) {
        this._13Music = _13Music;
    }

    public List<String> get14Birthday() {
        return _14Birthday;
    }

    public void set14Birthday(List<String> _14Birthday) {
        this._14Birthday = _14Birthday;
    }

    public List<String> get15Valentine() {
        return _15Valentine;
    }

    public void set15Valentine(List<String> _15Valentine) {
        this._15Valentine = _15Valentine;
    }

    public List<String> get16Festival() {
        return _16Festival;
    }

    public void set16Festival(List<String> _16Festival) {
        this._16Festival = _16Festival;
    }

    public List<String> get17Nature() {
        return _17Nature;
    }

    public void set17Nature(List<String> _17Nature) {
        this._17Nature = _17Nature;
    }

    public List<String> get18Sport() {
        return _18Sport;
    }

    public void set18Sport(List<String> _18Sport) {
        this._18Sport = _18Sport;
    }

    public List<String> get19Car() {
        return _19Car;
    }

    public void set19Car(List<String> _19Car) {
        this._19Car = _19Car;
    }

    public List<String> get1Offer() {
        return _1Offer;
    }

    public void set1Offer(List<String> _1Offer) {
        this._1Offer = _1Offer;
    }

    public List<String> get20Emoji() {
        return _20Emoji;
    }

    public void set20Emoji(List<String> _20Emoji) {
        this._20Emoji = _20Emoji;
    }

    public List<String> get21College() {
        return _21College;
    }

    public void set21College(List<String> _21College) {
        this._21College = _21College;
    }

    public List<String> get22Coffee() {
        return _22Coffee;
    }

    public void set22Coffee(List<String> _22Coffee) {
        this._22Coffee = _22Coffee;
    }

    public List<String> get23Halloween() {
        return _23Halloween;
    }

    public void set23Halloween(List<String> _23Halloween) {
        this._23Halloween = _23Halloween;
    }

    public List<String> get24BlackStricker() {
        return _24BlackStricker;
    }

    public void set24BlackStricker(List<String> _24BlackStricker) {
        this._24BlackStricker = _24BlackStricker;
    }

    public List<String> get25Animal() {
        return _25Animal;
    }

    public void set25Animal(List<String> _25Animal) {
        this._25Animal = _25Animal;
    }

    public List<String> get26Butterfly() {
        return _26Butterfly;
    }

    public void set26Butterfly(List<String> _26Butterfly) {
        this._26Butterfly = _26Butterfly;
    }

    public List<String> get27Cartton() {
        return _27Cartton;
    }

    public void set27Cartton(List<String> _27Cartton) {
        this._27Cartton = _27Cartton;
    }

    public List<String> get28Kitty() {
        return _28Kitty;
    }

    public void set28Kitty(List<String> _28Kitty) {
        this._28Kitty = _28Kitty;
    }

    public List<String> get2Sale() {
        return _2Sale;
    }

    public void set2Sale(List<String> _2Sale) {
        this._2Sale = _2Sale;
    }

    public List<String> get3Stricker() {
        return _3Stricker;
    }

    public void set3Stricker(List<String> _3Stricker) {
        this._3Stricker = _3Stricker;
    }

    public List<String> get4Banner() {
        return _4Banner;
    }

    public void set4Banner(List<String> _4Banner) {
        this._4Banner = _4Banner;
    }

    public List<String> get5Ribbon() {
        return _5Ribbon;
    }

    public void set5Ribbon(List<String> _5Ribbon) {
        this._5Ribbon = _5Ribbon;
    }

    public List<String> get6Arrow() {
        return _6Arrow;
    }

    public void set6Arrow(List<String> _6Arrow) {
        this._6Arrow = _6Arrow;
    }

    public List<String> get7Decoration() {
        return _7Decoration;
    }

    public void set7Decoration(List<String> _7Decoration) {
        this._7Decoration = _7Decoration;
    }

    public List<String> get8Word() {
        return _8Word;
    }

    public void set8Word(List<String> _8Word) {
        this._8Word = _8Word;
    }

    /**
     * Last pair of accessors. A new category needs its own field with the exact JSON key and its
     * own getter and setter, since nothing here lists the fields generically.
     */
    public List<String> get9Vintage() {
        return _9Vintage;
    }

    public void set9Vintage(List<String> _9Vintage) {
        this._9Vintage = _9Vintage;
    }

}
