package com.example.aspiration_pc11.biggercamera.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.aspiration_pc11.biggercamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * App-wide keys, shared bitmaps, server URLs, bundled drawable lists and small helpers.
 */
public class Constants {

    // Intent-extra keys
    public static final String IsCutPhoto = "IsCutPhoto";
    /**
     * Intent-extra keys: the sender and the receiver must use the same constant.
     */
    public static final String IsDSLR = "IsDSLR";
    public static final String ISCLR = "ISCLR";
    public static final String IsAddSticker = "IsAddSticker";

    // Preference keys (Preferenc)
    /** Key of the preference holding the app's base directory path. */
    public static final String sdcardPath = "sdcardPath";
    public static final String onTimeHint = "onTimeHint";
    public static final String onTimeRecentHint = "onTimeRecentHint";
    public static final String onTimeLayerScroll = "onTimeLayerScroll";

    /** The image handed from one screen to the next. */
    public static Bitmap bitmap;
    /**
     * Static, like bitmap above: it holds the last value assigned for as long as the process
     * lives.
     */
    public static Bitmap scaleMaskBitmap;

    /** Height in dp of the paste editor's canvas after a cut sticker is added. */
    public static int LAYOUT_HEIGHT = 400;

    // Content server URLs, filled by setServerUrls from R.string.content_server_url
    public static String catalogueURL;
    public static String backgroundHalfURL;
    public static String stickerHalfURL;

    public static void setServerUrls(Context context) {
        // The names below are appended directly, so the resource value must end with a slash. The
        // URLs stay null until this runs.
        String serverURL = context.getString(R.string.content_server_url);
        catalogueURL = serverURL + "catalogue.json";
        backgroundHalfURL = serverURL + "background/";
        stickerHalfURL = serverURL + "sticker/";
    }

    // Bundled sticker drawables per category (names ic_<prefix>_<n>, read back by name in the editor)
    public static int[] stickerOffer = {R.drawable.ic_offer_1, R.drawable.ic_offer_2};
    /**
     * These arrays are public and not final, so any code can replace or edit them. Drawables must
     * keep the ic_<prefix>_<n> names the editor looks up.
     */
    public static int[] stickerSale = {R.drawable.ic_sale_1, R.drawable.ic_sale_2};
    public static int[] stickerStricker = {R.drawable.ic_stricker_1, R.drawable.ic_stricker_2};
    public static int[] stickerBanner = {R.drawable.ic_banner_1, R.drawable.ic_banner_2};
    public static int[] stickerRibbon = {R.drawable.ic_ribbon_1, R.drawable.ic_ribbon_2};
    public static int[] stickerArrow = {R.drawable.ic_arrow_1, R.drawable.ic_arrow_2};
    public static int[] stickerCircleDecoration = {R.drawable.ic_circle_1, R.drawable.ic_circle_2};
    public static int[] stickerWord = {R.drawable.ic_word_1, R.drawable.ic_word_2};
    public static int[] stickerVintage = {R.drawable.ic_decoration_1, R.drawable.ic_decoration_2};
    public static int[] stickerCelebrationDay = {R.drawable.ic_celebration_1, R.drawable.ic_celebration_2};
    public static int[] stickerParty = {R.drawable.ic_party_1, R.drawable.ic_party_2};
    public static int[] stickerLove = {R.drawable.ic_love_1, R.drawable.ic_love_2};
    public static int[] stickerMusic = {R.drawable.ic_music_1, R.drawable.ic_music_2};
    public static int[] stickerBirthday = {R.drawable.ic_birthday_1, R.drawable.ic_birthday_2};
    public static int[] stickerValentine = {R.drawable.ic_valentine_1, R.drawable.ic_valentine_2};
    public static int[] stickerFestival = {R.drawable.ic_festival_1, R.drawable.ic_festival_2};
    public static int[] stickerNature = {R.drawable.ic_nature_1, R.drawable.ic_nature_2};
    public static int[] stickerSports = {R.drawable.ic_sport_1, R.drawable.ic_sport_2};
    public static int[] stickerCars = {R.drawable.ic_car_1, R.drawable.ic_car_2};
    public static int[] stickerEmoji = {R.drawable.ic_emoji_1, R.drawable.ic_emoji_2};
    public static int[] stickerCollage = {R.drawable.ic_college_1, R.drawable.ic_college_2};
    public static int[] stickerCoffee = {R.drawable.ic_coffe_1, R.drawable.ic_coffe_2};
    public static int[] stickerHallow = {R.drawable.ic_halloween_1, R.drawable.ic_halloween_2};
    public static int[] stickerBlackStricker = {R.drawable.ic_black_sticker_1, R.drawable.ic_black_sticker_2};
    public static int[] stickerAnimal = {R.drawable.ic_animal_1, R.drawable.ic_animal_2};
    public static int[] stickerButterfly = {R.drawable.ic_butterfly_1, R.drawable.ic_butterfly_2};
    public static int[] stickerCartoon = {R.drawable.ic_cartoon_1, R.drawable.ic_cartoon_2};
    public static int[] stickerSmilyCat = {R.drawable.ic_cat_1, R.drawable.ic_cat_2};

    /** Bundled backgrounds; index i is the drawable named "b" + i. */
    public static int[] backgroundIds = {R.drawable.b0, R.drawable.b1, R.drawable.b2, R.drawable.b3};
    /** Text background textures; list position i is the drawable named "btxt" + i. */
    public static int[] textBackgroundIds = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2};
    /** Overlays; list position i is the drawable named "o" + (i + 1). */
    public static int[] overlayArr = {R.drawable.o1, R.drawable.o2, R.drawable.o3};

    /** The 28 sticker categories, in MainStickerFragment's category order. */
    public static String[] stickerCatName = {"Offer", "Sale", "Sticker", "Banner", "Ribbon", "Arrow",
            "Circle", "Word", "Vintage", "Celebration", "Party", "Love", "Music", "Birthday",
            "Valentine", "Festival", "Nature", "Sports", "Cars", "Emoji", "Collage", "Coffee",
            "Halloween", "Black", "Animal", "Butterfly", "Cartoon", "Kitty"};
    /**
     * Read by index together with stickerCatName and stickerImgSelected, so all three must keep 28
     * entries in the same category order.
     */
    public static int[] stickerImgNormal = {R.drawable.sticker_cat_1, R.drawable.sticker_cat_2,
            R.drawable.sticker_cat_3, R.drawable.sticker_cat_4, R.drawable.sticker_cat_5,
            R.drawable.sticker_cat_6, R.drawable.sticker_cat_7, R.drawable.sticker_cat_8,
            R.drawable.sticker_cat_9, R.drawable.sticker_cat_10, R.drawable.sticker_cat_11,
            R.drawable.sticker_cat_12, R.drawable.sticker_cat_13, R.drawable.sticker_cat_14,
            R.drawable.sticker_cat_15, R.drawable.sticker_cat_16, R.drawable.sticker_cat_17,
            R.drawable.sticker_cat_18, R.drawable.sticker_cat_19, R.drawable.sticker_cat_20,
            R.drawable.sticker_cat_21, R.drawable.sticker_cat_22, R.drawable.sticker_cat_23,
            R.drawable.sticker_cat_24, R.drawable.sticker_cat_25, R.drawable.sticker_cat_26,
            R.drawable.sticker_cat_27, R.drawable.sticker_cat_28};
    /**
     * Entry i is the selected state of stickerImgNormal[i].
     */
    public static int[] stickerImgSelected = {R.drawable.sticker_cat_1_sel, R.drawable.sticker_cat_2_sel,
            R.drawable.sticker_cat_3_sel, R.drawable.sticker_cat_4_sel, R.drawable.sticker_cat_5_sel,
            R.drawable.sticker_cat_6_sel, R.drawable.sticker_cat_7_sel, R.drawable.sticker_cat_8_sel,
            R.drawable.sticker_cat_9_sel, R.drawable.sticker_cat_10_sel, R.drawable.sticker_cat_11_sel,
            R.drawable.sticker_cat_12_sel, R.drawable.sticker_cat_13_sel, R.drawable.sticker_cat_14_sel,
            R.drawable.sticker_cat_15_sel, R.drawable.sticker_cat_16_sel, R.drawable.sticker_cat_17_sel,
            R.drawable.sticker_cat_18_sel, R.drawable.sticker_cat_19_sel, R.drawable.sticker_cat_20_sel,
            R.drawable.sticker_cat_21_sel, R.drawable.sticker_cat_22_sel, R.drawable.sticker_cat_23_sel,
            R.drawable.sticker_cat_24_sel, R.drawable.sticker_cat_25_sel, R.drawable.sticker_cat_26_sel,
            R.drawable.sticker_cat_27_sel, R.drawable.sticker_cat_28_sel};

    // Typefaces (the header and text fonts are the system ones)
    public static Typeface getHeaderTypeface(Context context) {
        // Both methods return system faces whatever the context.
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getTextTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    // Slide animations for the bottom panels
    private static Animation slide(Context context, float fromX, float toX, float fromY, float toY) {
        // With RELATIVE_TO_SELF, 1f is the view's own full width or height, so going from 0 to 1
        // moves the view exactly out of its own space.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Every panel slide takes 300 ms.
        animation.setDuration(300);
        animation.setInterpolator(AnimationUtils.loadInterpolator(context,
                android.R.anim.accelerate_decelerate_interpolator));
        return animation;
    }

    /** Slides in from below. */
    public static Animation getAnimUp(Context context) {
        return slide(context, 0f, 0f, 1f, 0f);
    }

    /** Slides out downwards. */
    public static Animation getAnimDown(Context context) {
        return slide(context, 0f, 0f, 0f, 1f);
    }

    /** Slides in from above. */
    public static Animation getAnimTopToBottom(Context context) {
        return slide(context, 0f, 0f, -1f, 0f);
    }

    /** Slides in from the left (the editor's "left to right" slide). */
    public static Animation getAnimUpDown(Context context) {
        return slide(context, -1f, 0f, 0f, 0f);
    }

    /** Slides in from the right (the editor's "right to left" slide). */
    public static Animation getAnimDownUp(Context context) {
        return slide(context, 1f, 0f, 0f, 0f);
    }

    /**
     * Tiles the drawable tileId over a bitmap of the given bitmap's size. The tile is scaled to
     * a width of (seek bar progress + 10) px, keeping its aspect ratio.
     */
    public static Bitmap getTiledBitmap(Context context, int tileId, Bitmap bitmap, SeekBar seekBar) {
        Bitmap tile = BitmapFactory.decodeResource(context.getResources(), tileId);
        // The +10 keeps the tile at least 10 px wide at progress 0. E.g. tile 200 x 100 at
        // progress 90: width 100, height round(100 * 100 / 200) = 50.
        int tileWidth = seekBar.getProgress() + 10;
        // At least 1, since createScaledBitmap rejects a zero height, which a very wide tile could
        // round to.
        int tileHeight = Math.max(1, Math.round((float) tile.getHeight() * tileWidth / tile.getWidth()));
        Bitmap scaledTile = Bitmap.createScaledBitmap(tile, tileWidth, tileHeight, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaledTile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // Only the given bitmap's size is used, not its pixels.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        return result;
    }

    /** Transparent w x h bitmap with a vertical and a horizontal line through its centre. */
    public static Bitmap guidelines_bitmap(Context context, int w, int h) {
        // createBitmap rejects zero sizes, so each side is at least 1. The lines still use the
        // original w and h.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        canvas.drawLine(w / 2f, 0, w / 2f, h, paint);
        canvas.drawLine(0, h / 2f, w, h / 2f, paint);
        return bitmap;
    }

    /**
     * Decodes the image at uri, sampled by a power of two so it stays at least about w x h.
     * Returns null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float w, float h) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size. That consumes the stream, so it is opened again
            // for the real decode.
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            // Doubles while the next halving still reaches w x h. E.g. 4000 x 3000 with w 1000, h
            // 750: first 2, then 4 (1000 x 750). 8 would give 500 wide, so it stops at 4.
            while (bounds.outWidth / (sample * 2) >= w && bounds.outHeight / (sample * 2) >= h) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample of 4 returns a quarter of each side, so a sixteenth of the pixels.
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, and that null is returned as
            // is.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Span drawing its text in the given typeface. */
    private static class TypefaceSpanCompat extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpanCompat(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Set for drawing so the text is painted in this face.
            tp.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            // Also set for measuring, so line widths are measured in the same face that draws
            // them.
            tp.setTypeface(typeface);
        }
    }

    /** The text of string resource resId, styled in typeface. */
    public static CharSequence getSpannableString(Context context, Typeface typeface, int resId) {
        SpannableString spannable = new SpannableString(context.getString(resId));
        // The span covers the whole string.
        spannable.setSpan(new TypefaceSpanCompat(typeface), 0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Writes bitmap as PNG to path (creating its folder); true on success. */
    public static boolean saveBitmapObject(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // If the folder cannot be made, FileOutputStream throws and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality 100 is ignored for it.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closed in finally so the file is released on failure too.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // One-time hints: a small popup under the anchor that closes on a touch or after 3 s
    private static void showHint(View anchor, Activity activity, int textId) {
        // No popup without an anchor or for an activity that is already finishing.
        if (anchor == null || activity.isFinishing()) {
            return;
        }
        TextView text = new TextView(activity);
        text.setText(textId);
        text.setTextColor(Color.WHITE);
        int pad = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background lets the popup close on a touch outside it.
        popup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        popup.setOutsideTouchable(true);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAsDropDown(anchor);
        // Closes after 3000 ms unless a tap closed it first.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, 3000);
    }

    /** Hint at the font-spacing tab: more text options. */
    public static void showHintDialog(View anchor, Activity activity) {
        showHint(anchor, activity, R.string.hint_more_option);
    }

    /** Hint at the layer-controls button. */
    public static void showRecentHintDialog(View anchor, Activity activity) {
        showHint(anchor, activity, R.string.hint_layer_adjust);
    }

    /** Hint at the layer list: layers can be dragged. */
    public static void showScrollLayerDialog(View anchor, Activity activity) {
        showHint(anchor, activity, R.string.hint_scroll_layer);
    }
}
