package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.FilterAdjuster;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

/**
 * Editing screen that holds text and sticker overlays as children of txt_stkr_rel. It receives
 * color picks, snaps and touch events from those overlays through the listener interfaces it
 * implements.
 */
public class PasteActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener,GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {
    
    // Text & Stickers
    RelativeLayout lay_StkrMain, lay_TextMain;
    SeekBar verticalSeekBar = null;
    /**
     * Static, so onColor and other classes reach the overlay container without an instance. Child
     * indices passed as rel refer to this layout.
     */
    public static RelativeLayout txt_stkr_rel;
    int stkrColorSet = Color.parseColor("#ffffff");
    private Animation animSlideDown;
    private LinearLayout lay_textEdit,lay_effects;
    private Typeface ttf,ttfHeader;
    private TextView txt_fonts_Spacing,txt_fonts_Style,txt_fonts_curve;
    private TextView txtTextControls, txtFontsControl, txtColorsControl, txtShadowControl,txtBgControl;
    private ImageView imgTextControl, imgFontControl, imgFontStyle,imgFontSpacing,imgFontCurve,imgColorControl,imgShadowControl,imgBackgroundControl;


    private LinearLayout seekbar_container,seekbar_handle;
    private SeekBar seekLetterSpacing, seekLineSpacing,seek_blur,seekBar3,seek;
    private SeekBar seekBar_shadow, seekShadowBlur;
    
    int bgColor = Color.BLACK;
    /**
     * Starts at "0", the same value onColor writes back whenever a solid background color is
     * picked.
     */
    String bgDrawable = "0";

    int tColor = Color.WHITE;
    int textColorSet = Color.parseColor("#ffffff");
    
    int shadowColor = Color.BLACK;
    /**
     * These static bitmaps are shared beyond this screen and are recycled and nulled in
     * freeMemory. Anyone still holding one after onDestroy holds a recycled bitmap.
     */
    public static Bitmap withoutWatermark;
   
    public static Bitmap imgBtmap;
    public static Bitmap btmSticker;
    private Bitmap bitmap;
    
    /**
     * Applies a picked color to the overlay chosen by where and rel. A color of 0 is not applied;
     * it is treated as a request to close the open text or sticker panel, so fully transparent can
     * never be set through here.
     */
    @Override
    public void onColor(int color, String where, int rel) {
        if (color != 0) {
            // Read once, since nothing in the loops adds or removes children.
            int count = txt_stkr_rel.getChildCount();
            if (where.equals("txtShadow")) {
                // Each pass forces the child at rel to show its border before testing the current
                // view. The rel child therefore always gets the shadow color, along with any other
                // text overlay whose border is already visible. The cast at rel needs that child
                // to be an AutofitTextRel whenever any text child exists.
                for (int k = 0; k < count; k++) {
                    View view = txt_stkr_rel.getChildAt(k);
                    if (view instanceof AutofitTextRel) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(rel)).setBorderVisibility(true);
                        AutofitTextRel layout = (AutofitTextRel) view;
                        if (layout.getBorderVisibility()) {
                            shadowColor = color;
                            layout.setTextShadowColor(color);
                        }
                    }
                }
            }else if (where.equals("txtBg")) {
                // Same pattern as the shadow branch. The rel child plus every text overlay with a
                // visible border get the new background.
                for (int k = 0; k < count; k++) {
                    View view = txt_stkr_rel.getChildAt(k);
                    if (view instanceof AutofitTextRel) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(rel)).setBorderVisibility(true);
                        AutofitTextRel layout = (AutofitTextRel) view;
                        if (layout.getBorderVisibility()) {
                            bgColor = color;
                            // A solid color replaces any drawable background, so the remembered
                            // drawable goes back to "0" together with the color.
                            bgDrawable = "0";
                            
                            layout.setBgColor(color);
                            // Opacity is taken from seekBar3's current position so the new color
                            // keeps the alpha the slider shows.
                            layout.setBgAlpha(seekBar3.getProgress());
                        }
                    }
                }
            } else {
                // Text color and sticker color touch only the child at rel. If rel is out of
                // range, getChildAt returns null, neither instanceof matches, and nothing changes.
                View view = txt_stkr_rel.getChildAt(rel);
                if (view instanceof AutofitTextRel) {
                    ((AutofitTextRel) txt_stkr_rel.getChildAt(rel)).setBorderVisibility(true);
                    AutofitTextRel layout = (AutofitTextRel) view;
                    if (layout.getBorderVisibility()) {
                        tColor = color;
                        textColorSet = color;
                        layout.setTextColor(color);
                    }
                }
                // A child at rel is never both types, so at most one of these two blocks runs.
                if (view instanceof ResizableStickerView) {
                    ((ResizableStickerView) txt_stkr_rel.getChildAt(rel)).setBorderVisibility(true);
                    ResizableStickerView layout = (ResizableStickerView) view;
                    if (layout.getBorderVisbilty()) {
                        stkrColorSet = color;
                        layout.setColor(color);
                    }
                }
            }
        } else {
            // The zero-color path closes whichever panel is showing. Both are checked, since the
            // code does not assume only one is open.
            removeScroll();
            if (lay_TextMain.getVisibility() == View.VISIBLE) {
                lay_TextMain.startAnimation(animSlideDown);
                lay_TextMain.setVisibility(View.GONE);
            }
            if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                lay_StkrMain.startAnimation(animSlideDown);
                lay_StkrMain.setVisibility(View.GONE);
            }

        }
    }
    
    /**
     * OK finishes the whole activity, while continue only dismisses the dialog. The dialog is
     * cancelable, so back behaves like continue.
     */
    private void errorDialogTempInfo() {

        final Dialog dialog = new Dialog(PasteActivity.this, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.error_dialog);
        
        TextView txtapp = (TextView) dialog.findViewById(R.id.txtapp);
        txtapp.setTypeface(ttfHeader);
        
        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        txt.setTypeface(ttf);
        
        Button btn_ok_e = (Button) dialog.findViewById(R.id.btn_ok_e);
        btn_ok_e.setTypeface(ttf);
        btn_ok_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasteActivity.this.finish();
            }
        });
        Button btn_conti = (Button) dialog.findViewById(R.id.btn_conti);
        btn_conti.setTypeface(ttf);
        btn_conti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A new GPUImage and blur filter are built on every call. A NullPointerException inside is
     * caught and turned into a null return, so callers must handle null.
     */
    private Bitmap gaussinBlur(Activity mContext, Bitmap mBitmap1) {
        try {
            GPUImage mGPUImage = new GPUImage(mContext);
            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            mGPUImage.setFilter(blurFilter);
            FilterAdjuster adjuster = new FilterAdjuster(blurFilter);
            // The strength goes through FilterAdjuster rather than the filter directly. It is
            // fixed, so every call blurs by the same amount.
            adjuster.adjust(150);
            mGPUImage.requestRender();
            Bitmap mBitmap = mGPUImage.getBitmapWithFilterApplied(mBitmap1);
            return mBitmap;
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
            return null;
        }
    }

    
    /**
     * Undoes the registration made in onResume. unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered, so this relies on onResume having run.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
        // Bitmaps are released after super.onDestroy, once the framework teardown of the views is
        // done.
        freeMemory();
    }
    /**
     * Recycles this screen's bitmap, the shared static ones and EraseActivity.smoothBitmap. Each
     * field is nulled after recycling, so a second call skips everything and later null checks see
     * the bitmap as gone.
     */
    public void freeMemory() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (imgBtmap != null) {
            imgBtmap.recycle();
            imgBtmap = null;
        }
        if (withoutWatermark != null) {
            withoutWatermark.recycle();
            withoutWatermark = null;
        }
        if (btmSticker != null) {
            btmSticker.recycle();
            btmSticker = null;
        }
        
        if (EraseActivity.smoothBitmap != null) {
            EraseActivity.smoothBitmap.recycle();
            EraseActivity.smoothBitmap = null;
        }
        
        // These only ask the runtime to finalize and collect; none of them guarantees memory is
        // freed before returning.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    protected void onResume() {
        // The action string is built from the package name so only this app's USER_ACTION
        // broadcasts match. Registration happens on every resume and is paired with the unregister
        // in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        super.onResume();
    }

    // Swallows clicks on the control panels so they don't reach the views underneath
    private void fackClick() {
        
        // Setting any click listener also makes the view clickable. That, not the empty body, is
        // what stops a tap from reaching the overlays below. All these views must already be
        // bound, or this throws a NullPointerException.
        lay_effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lay_textEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        seekbar_container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        seekbar_handle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        seekLetterSpacing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        seekLineSpacing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });verticalSeekBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        seekBar_shadow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });seekShadowBlur.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        seekBar3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        seek_blur.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        seek.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
    }

    /**
     * Each selectControlN sets every tab icon and label, one to its selected look and the rest to
     * normal. That lets the calls run in any order without leaving an old highlight behind. This
     * one selects the text control tab.
     */
    public void selectControl1() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control_selected));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }
    /**
     * Selects the font tab.
     */
    public void selectControl2() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font_selected));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }
    /**
     * Selects the style tab.
     */
    public void selectControl3() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style_selected));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }
    /**
     * Selects the spacing tab.
     */
    public void selectControl4() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space_selected));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }
    /**
     * Selects the curve tab, which uses the ic_curve drawables instead of an ic_control one.
     */
    public void selectControl5() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_selected));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }
    /**
     * Selects the color tab. In all six variants, shadow and background stay in their normal look.
     */
    public void selectControl6() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color_selected));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));

        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }
}
