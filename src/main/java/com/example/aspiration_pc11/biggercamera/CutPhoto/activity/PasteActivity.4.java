package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.FontAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.fragment.ListFragment;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import java.util.ArrayList;

/**
 * Editing screen for a cut-out photo. Bottom tabs open panels for stickers, text, effects,
 * backgrounds and cutting. Stickers and text boxes are children of txt_stkr_rel. The activity
 * itself is the click, seek bar, color, snap, touch and image-sticker listener for these views.
 */
public class PasteActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {
    @BindView(R.id.llcut)
    LinearLayout llcut;
    /**
     * Orientation fields hold 1 or 2 and start at 1. Category fields start at index 0.
     */
    int stickerOrientation = 1;
    int backgroundOrientation = 1;
    int artWorkCategory = 0;
    int stickerCategory = 0;
    int backgroundCategory = 0;

    public static ImageView btn_layControls;
    ImageButton btn_bck1, lay_dupliText, btn_up_down, btn_up_down1;
    ImageView btnImgCameraSticker, btnImgBackground, btnColorBackgroundPic, btnEditControlColor, btnEditControlBg, btnEditControlShadowColor
            , btnShadowTop, btnShadowRight, btnShadowBottom, guideline, btnShadowLeft;
    private ImageView btnUpViewSticker, btnUpViewBackgrond;
    ListFragment listFragment;
    ScrollView lay_scroll;
    private View focusedView;
    private View focusedCopy = null;
    int distanceScroll;
    private RelativeLayout add_sticker, add_text, select_effect, select_backgnd,
            center_rel, lay_touchremove;
    private RelativeLayout main_rel;

    private LinearLayout lay_textEdit, seekbar_container;
    private LinearLayout lay_effects, lay_fonts_Curve, lay_fonts_Spacing, lay_fonts_style;
    public static FrameLayout lay_container;
    private ImageView iv_text, iv_effect, iv_sticker, iv_userbackground, iv_background, btnBoldFont, btnItalicFont, btnUnderlineFont, btnCapitalFont, btnRightFont, btnAlignMentFont, btnCenterFont;

    LinearLayout lay_edit;
    LinearLayout lay_sticker;
    LinearLayout lay_background;
    RelativeLayout lay_StkrMain;
    RelativeLayout lay_TextMain;
    LinearLayout lay_dupliStkr;
    RelativeLayout lay_controlStkr;

    RelativeLayout lay_colorOpacity;
    LinearLayout controlsShow;
    LinearLayout fontsShow;
    LinearLayout fontsEffect;
    LinearLayout fontsSpacing;
    LinearLayout fontsCurve;
    LinearLayout sadowShow;
    LinearLayout colorShow;
    LinearLayout controlsShowStkr;
    LinearLayout lay_colorOacity;
    LinearLayout bgShow;


    private ImageView imgContolIcon, imgColorOpacityIcon;
    private TextView txtControlText, txtColorOpacity;


    FontAdapter adapter;
    private Animation animSlideUp, animSlideDown;
    public static RelativeLayout txt_stkr_rel;
    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each text-editing tab shows exactly one of the eight panels (fonts, style, spacing,
        // curve, color, shadow, background, controls) and hides the other seven. The matching
        // selectControl call then marks that tab as selected. A new panel must be added to every
        // branch.
        if (id == R.id.lay_colors_control) {
            fontsShow.setVisibility(View.GONE);
            fontsSpacing.setVisibility(View.GONE);
            fontsCurve.setVisibility(View.GONE);
            fontsEffect.setVisibility(View.GONE);
            colorShow.setVisibility(View.VISIBLE);
            sadowShow.setVisibility(View.GONE);
            bgShow.setVisibility(View.GONE);
            controlsShow.setVisibility(View.GONE);
            selectControl6();
        } else if (id == R.id.lay_controls_control) {
            fontsShow.setVisibility(View.GONE);
            fontsEffect.setVisibility(View.GONE);
            fontsSpacing.setVisibility(View.GONE);
            fontsCurve.setVisibility(View.GONE);
            colorShow.setVisibility(View.GONE);
            sadowShow.setVisibility(View.GONE);
            bgShow.setVisibility(View.GONE);
            controlsShow.setVisibility(View.VISIBLE);
            selectControl1();
        } else if (id == R.id.lay_edit) {
            doubleTabPrass();
        } else if (id == R.id.lay_colorOpacity) {
            // Switches the sticker panel to its color/opacity page and swaps the icon and label
            // colors so that page reads as selected.
            lay_colorOacity.setVisibility(View.VISIBLE);
            controlsShowStkr.setVisibility(View.GONE);

            imgContolIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
            imgColorOpacityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color_selected));

            txtControlText.setTextColor(getResources().getColor(R.color.white));
            txtColorOpacity.setTextColor(getResources().getColor(R.color.sticker_selected_color));

        } else if (id == R.id.lay_controlStkr) {
            // The reverse of the color/opacity branch: shows the sticker controls page and marks
            // it selected.
            lay_colorOacity.setVisibility(View.GONE);
            controlsShowStkr.setVisibility(View.VISIBLE);
            imgContolIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control_selected));
            imgColorOpacityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));

            txtControlText.setTextColor(getResources().getColor(R.color.sticker_selected_color));
            txtColorOpacity.setTextColor(getResources().getColor(R.color.white));

        } else if (id == R.id.lay_fonts_Curve) {
            fontsSpacing.setVisibility(View.GONE);
            fontsCurve.setVisibility(View.VISIBLE);
            fontsEffect.setVisibility(View.GONE);
            fontsShow.setVisibility(View.GONE);
            colorShow.setVisibility(View.GONE);
            sadowShow.setVisibility(View.GONE);
            bgShow.setVisibility(View.GONE);
            controlsShow.setVisibility(View.GONE);
            selectControl5();
        } else if (id == R.id.lay_fonts_Spacing) {
            fontsSpacing.setVisibility(View.VISIBLE);
            fontsCurve.setVisibility(View.GONE);
            fontsEffect.setVisibility(View.GONE);
            fontsShow.setVisibility(View.GONE);
            colorShow.setVisibility(View.GONE);
            sadowShow.setVisibility(View.GONE);
            bgShow.setVisibility(View.GONE);
            controlsShow.setVisibility(View.GONE);
            selectControl4();
        } else if (id == R.id.lay_fonts_style) {
            fontsEffect.setVisibility(View.VISIBLE);
            fontsSpacing.setVisibility(View.GONE);
            fontsCurve.setVisibility(View.GONE);
            fontsShow.setVisibility(View.GONE);
            colorShow.setVisibility(View.GONE);
            sadowShow.setVisibility(View.GONE);
            bgShow.setVisibility(View.GONE);
            controlsShow.setVisibility(View.GONE);
            selectControl3();
        } else if (id == R.id.lay_fonts_control) {
            fontsShow.setVisibility(View.VISIBLE);
            fontsEffect.setVisibility(View.GONE);
            fontsSpacing.setVisibility(View.GONE);
            fontsCurve.setVisibility(View.GONE);
            colorShow.setVisibility(View.GONE);
            sadowShow.setVisibility(View.GONE);
            bgShow.setVisibility(View.GONE);
            controlsShow.setVisibility(View.GONE);
            selectControl2();

            // A new adapter is built on every tap of the font tab. The highlight therefore starts
            // at position 0, whatever font the text currently uses.
            adapter = new FontAdapter(PasteActivity.this, getResources().getStringArray(R.array.fonts_array));
            adapter.setSelected(0);
            ((GridView) findViewById(R.id.font_gridview)).setAdapter(adapter);

            adapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
                @Override
                public void onClickCallBack(ArrayList<String> arrayList, Integer integer, String s, Activity activity) {
                    setTextFonts(s);
                    adapter.setSelected(integer);
                }
            });
        } else if (id == R.id.lay_shadow_control) {
            fontsShow.setVisibility(View.GONE);
            fontsSpacing.setVisibility(View.GONE);
            fontsCurve.setVisibility(View.GONE);
            fontsEffect.setVisibility(View.GONE);
            colorShow.setVisibility(View.GONE);
            sadowShow.setVisibility(View.VISIBLE);
            bgShow.setVisibility(View.GONE);
            controlsShow.setVisibility(View.GONE);
            selectControl7();
        } else if (id == R.id.lay_backgnd_control) {
            fontsShow.setVisibility(View.GONE);
            fontsEffect.setVisibility(View.GONE);
            fontsSpacing.setVisibility(View.GONE);
            fontsCurve.setVisibility(View.GONE);
            colorShow.setVisibility(View.GONE);
            sadowShow.setVisibility(View.GONE);
            bgShow.setVisibility(View.VISIBLE);
            controlsShow.setVisibility(View.GONE);
            selectControl8();
        } else if (id == R.id.center_rel) {
            // A tap on the center area closes every open panel and the guideline, then calls
            // onTouchApply. lay_touchremove does the same.
            llcut.setVisibility(View.GONE);
            lay_effects.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            guideline.setVisibility(View.GONE);
            lay_sticker.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            onTouchApply();
        } else if (id == R.id.btnColorBackgroundPic) {
            colorPickerDialog(false);
        } else if (id == R.id.btnImgBackground) {
            onGalleryBackground();
        } else if (id == R.id.btnImgCameraSticker) {
            onGalleryButtonClick();
        } else if (id == R.id.btnEditControlColor) {
            mainControlcolorPickerDialog(false);
        } else if (id == R.id.btnEditControlBg) {
            mainControlBgPickerDialog(false);
        } else if (id == R.id.btnEditControlShadowColor) {
            mainControlShadowPickerDialog(false);
        } else if (id == R.id.btnShadowLeft) {
            setLeftShadow();
        } else if (id == R.id.btnShadowTop) {
            setTopShadow();
        } else if (id == R.id.btnShadowRight) {
            setRightShadow();
        } else if (id == R.id.btnShadowBottom) {
            setBottomShadow();
        }
        //---------------------------Font Design--------------------------
        else if (id == R.id.btnBoldFont) {
            setBoldFonts();
        } else if (id == R.id.btnItalicFont) {
            setItalicFont();
        } else if (id == R.id.btnUnderlineFont) {
            setUnderLineFont();
        } else if (id == R.id.btnCapitalFont) {
            setCapitalFont();
        } else if (id == R.id.btnAlignMentFont) {
            setLeftAlignMent();
        } else if (id == R.id.btnCenterFont) {
            setCenterAlignMent();
        } else if (id == R.id.btnRightFont) {
            setRightAlignMent();
        } else if (id == R.id.btnUpViewSticker) {
            // stickerOrientation only moves between 1 and 2, and any other value leaves it
            // unchanged. The icon shows down while the value is 2 and up while it is 1.
            if (stickerOrientation == 1) {
                stickerOrientation = 2;
                btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_1));
                StickerCategoryVertical(stickerOrientation, stickerCategory);
            } else if (stickerOrientation == 2) {
                stickerOrientation = 1;
                btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_1));
                StickerCategoryVertical(stickerOrientation, artWorkCategory);
            }
        } else if (id == R.id.btnUpViewBackgrond) {
            // backgroundOrientation toggles between 1 and 2 in the same way. Both directions pass
            // backgroundCategory.
            if (backgroundOrientation == 1) {
                backgroundOrientation = 2;
                btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_1));
                BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
            } else if (backgroundOrientation == 2) {
                backgroundOrientation = 1;
                btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_1));
                BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
            }
        }
        //---------------------------AddText STikr--------------------------
        else if (id == R.id.add_sticker) {
            // Each bottom tab first ends scrolling, removes the edit controls and hides the slide
            // bar. It then hides the other panels and resets every tab icon except its own.
            removeScroll();
            removeImageViewControll();
            hideSlideBar();
            // A second tap on the same tab closes its panel with the slide-down animation.
            // Otherwise the panel opens with the slide-up animation.
            if (lay_sticker.getVisibility() != View.VISIBLE) {
                lay_sticker.setVisibility(View.VISIBLE);
                lay_sticker.startAnimation(animSlideUp);
            } else {
                lay_sticker.setVisibility(View.GONE);
                lay_sticker.startAnimation(animSlideDown);
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
            }
            lay_effects.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            llcut.setVisibility(RelativeLayout.GONE);
            iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
            iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
            iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
            iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
            iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        } else if (id == R.id.add_text) {
            removeScroll();
            removeImageViewControll();
            hideSlideBar();
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(RelativeLayout.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_sticker.setVisibility(View.GONE);
            iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
            iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
            iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
            iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
            iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
            // The text dialog opens with empty starting text.
            addTextDialog("");
        } else if (id == R.id.select_effect) {
            removeScroll();
            removeImageViewControll();
            hideSlideBar();
            // The effects panel toggles open and closed the same way as the sticker panel.
            if (lay_effects.getVisibility() != View.VISIBLE) {
                lay_effects.setVisibility(View.VISIBLE);
                lay_effects.startAnimation(animSlideUp);
            } else {
                lay_effects.setVisibility(View.GONE);
                lay_effects.startAnimation(animSlideDown);
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
            }
            llcut.setVisibility(RelativeLayout.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_sticker.setVisibility(View.GONE);
            iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
            iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
            iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings_sel));
            iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
            iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        } else if (id == R.id.select_backgnd) {
            removeScroll();
            removeImageViewControll();
            hideSlideBar();
            // The background panel toggles open and closed the same way as the sticker panel.
            if (lay_background.getVisibility() != View.VISIBLE) {
                lay_background.setVisibility(View.VISIBLE);
                lay_background.startAnimation(animSlideUp);
            } else {
                lay_background.setVisibility(View.GONE);
                lay_background.startAnimation(animSlideDown);
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
            }
            llcut.setVisibility(RelativeLayout.GONE);
            lay_effects.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_sticker.setVisibility(View.GONE);
            iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
            iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
            iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
            iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
            iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background_sel));
        }
        else if (id == R.id.lay_touchremove) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(RelativeLayout.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            guideline.setVisibility(View.GONE);
            lay_sticker.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            onTouchApply();
        } else if (id == R.id.btn_up_down) {
            // focusedView is copied before removeScroll and the other calls run. The value kept is
            // therefore the one held when the button was pressed.
            focusedCopy = focusedView;
            removeScroll();
            lay_StkrMain.requestLayout();
            lay_StkrMain.postInvalidate();
            // seekbar_container's current visibility decides the direction: a visible container is
            // hidden, and anything else is shown.
            if (seekbar_container.getVisibility() == RelativeLayout.VISIBLE) {
                hideResContainer();
            } else {
                showResContainer();
            }
        } else if (id == R.id.btn_up_down1) {
            // Same capture as for the sticker toggle, done here for the text controls.
            focusedCopy = focusedView;
            removeScroll();
            lay_TextMain.requestLayout();
            lay_TextMain.postInvalidate();
            // lay_textEdit's visibility decides whether the text controls are hidden or shown.
            if (lay_textEdit.getVisibility() == RelativeLayout.VISIBLE) {
                hideTextResContainer();
            } else {
                showTextResContainer();
            }

        } else if (id == R.id.btn_layControls) {
            oneTimeScrollLayer();
            removeScroll();
            removeImageViewControll();
            if (lay_TextMain.getVisibility() == View.VISIBLE) {
                lay_TextMain.startAnimation(animSlideDown);
                lay_TextMain.setVisibility(View.GONE);
            }
            if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                lay_StkrMain.startAnimation(animSlideDown);
                lay_StkrMain.setVisibility(View.GONE);
            }
            if (lay_container.getVisibility() == View.GONE) {
                // The layer button stays hidden while the panel is open. The delayed runnable
                // below makes it visible again after the panel closes.
                btn_layControls.setVisibility(View.GONE);
                listFragment.getLayoutChild();
                lay_container.setVisibility(View.VISIBLE);
                // Slides the panel in to its own left position. Closing translates by -getRight(),
                // which moves it fully off the left edge. For example, left 0 and right 300 gives
                // translationX -300, putting the right edge at x = 0.
                lay_container.animate().translationX(lay_container.getLeft()).setDuration(200).
                        setInterpolator(new DecelerateInterpolator()).start();
            } else {
                // The panel stays visible while the 200 ms slide-out plays. Making it GONE at this
                // point would hide it before the animation could be seen.
                lay_container.setVisibility(View.VISIBLE);
                lay_container.animate().translationX(-lay_container.getRight()).setDuration(200).
                        setInterpolator(new AccelerateInterpolator()).start();
                // hide the layer panel once the slide-out animation has finished
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lay_container.setVisibility(View.GONE);
                        btn_layControls.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        } else if (id == R.id.btn_done) {
            // Done closes every panel, resets all tab icons and hides the guideline before
            // saveBitmap(true) is called.
            removeScroll();
            hideSlideBar();
            iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
            iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
            iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
            iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
            iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(RelativeLayout.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_sticker.setVisibility(View.GONE);
            removeImageViewControll();
            if (lay_TextMain.getVisibility() == View.VISIBLE) {
                lay_TextMain.startAnimation(animSlideDown);
                lay_TextMain.setVisibility(View.GONE);
            }
            if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                lay_StkrMain.startAnimation(animSlideDown);
                lay_StkrMain.setVisibility(View.GONE);
            }
            guideline.setVisibility(View.GONE);
            saveBitmap(true);
        } else if (id == R.id.lay_dupliStkr) {
            View stkrView;

            // The child count is read once, before any copy is added. Copies are appended after
            // index count - 1, so the loop never reaches them. If the count were re-read on each
            // pass, each new copy (its border is set visible) would be copied again without end.
            int count = txt_stkr_rel.getChildCount();
            for (int i = 0; i < count; i++) {
                stkrView = txt_stkr_rel.getChildAt(i);
                if (stkrView instanceof ResizableStickerView) {
                    // Only children whose border is visible are copied. If several have a visible
                    // border, each gets one copy; if none do, the tap does nothing.
                    if (((ResizableStickerView) stkrView).getBorderVisbilty()) {

                        ResizableStickerView iv_sticker = ((ResizableStickerView) stkrView);
                        ResizableStickerView iv_sticker_dup = new ResizableStickerView(this);
                        iv_sticker_dup.setComponentInfo(iv_sticker.getComponentInfo());
                        // The copy gets a fresh id from View.generateViewId, so it never shares an
                        // id with the view it was copied from.
                        iv_sticker_dup.setId(View.generateViewId());
                        // The copy is bounded by main_rel's current size. Both values are 0 if
                        // main_rel has not been laid out yet.
                        iv_sticker_dup.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                        txt_stkr_rel.addView(iv_sticker_dup);
                        // removeImageViewControll runs before the copy's border is turned on.
                        // Whatever that call resets, the copy ends up as the one showing its
                        // border.
                        removeImageViewControll();

                        iv_sticker_dup.setOnTouchCallbackListener(this);
                        iv_sticker_dup.setBorderVisibility(true);
                    }
                }
            }
        } else if (id == R.id.lay_dupliText) {
            View txtView;

            // As with stickers, the count is taken before copying, so new text copies with visible
            // borders are not visited and copied again.
            int count = txt_stkr_rel.getChildCount();

            for (int i = 0; i < count; i++) {
                txtView = txt_stkr_rel.getChildAt(i);
                if (txtView instanceof AutofitTextRel) {
                    if (((AutofitTextRel) txtView).getBorderVisibility()) {
                        AutofitTextRel autofitTextRelOld = (AutofitTextRel) txtView;
                        AutofitTextRel autofitTextRelNew = new AutofitTextRel(PasteActivity.this);
                        // Here the copy is added to txt_stkr_rel before its text info is applied;
                        // the sticker copy above gets its info before it is added.
                        txt_stkr_rel.addView(autofitTextRelNew);
                        removeImageViewControll();
                        autofitTextRelNew.setTextInfo(autofitTextRelOld.getTextInfo(), false);
                        autofitTextRelNew.setId(View.generateViewId());
                        autofitTextRelNew.setOnTouchCallbackListener(this);
                        autofitTextRelNew.setBorderVisibility(true);
                    }
                }
            }
        } else if (id == R.id.btn_bckprass) {
            removeScroll();
            // Scrolling is ended before the normal back handling runs.
            onBackPressed();
        } else if (id == R.id.btn_bck1) {
            // Scrolls back to the stored offset distanceScroll, keeping x at 0.
            lay_scroll.smoothScrollTo(0, distanceScroll);
        } else if (id == R.id.cutPhoto) {
            // The cut tab shows llcut, marks only the cut icon as selected and then loads the cut
            // image list.
            llcut.setVisibility(RelativeLayout.VISIBLE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_sticker.setVisibility(View.GONE);
            iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
            iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
            iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
            iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut_select));
            iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
            cutImageList();

        }
    }

}
