package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.Preferenc;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.create.BlurOperationAsync;
import com.example.aspiration_pc11.biggercamera.CutPhoto.fragment.ListFragment;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.TextInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Editor screen where text and sticker views in txt_stkr_rel are moved, styled and layered over a
 * background image. It listens to its own seek bars and to the touch callbacks of those views.
 * Static fields are shared with other classes through this class rather than through an instance.
 */
public class PasteActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {

    public static ImageView background_img;
    public static ImageView btn_layControls;//*****Layer control
    public static Bitmap imgBtmap;
    public static FrameLayout lay_container;
    /**
     * Curve radius for text, set from seekTextCurve as progress minus 360 and read by
     * AutofitTextRel.setDrawParams.
     */
    public static int mRadius = 0;
    public static SeekBar seek_tailys;
    public static RelativeLayout txt_stkr_rel;
    RecyclerTextBgAdapter adaptor_txtBg;
    private Animation animSlideDown;
    private Animation animSlideUp;
    ImageView background_blur;
    private View focusedView;
    ImageView guideline;
    private LineColorPicker horizontalPicker, horizontalPickerColor;
    private ImageView iv_background;
    private ImageView iv_effect;
    private ImageView iv_sticker;
    private ImageView iv_text;
    private ImageView iv_userbackground;
    RelativeLayout lay_StkrMain, lay_TextMain;
    LinearLayout lay_background;
    RelativeLayout lay_color;
    private LinearLayout lay_effects;
    private LinearLayout lay_fonts_Spacing;
    ListFragment listFragment;
    @BindView(R.id.llcut)
    LinearLayout llcut;
    private RelativeLayout main_rel;
    private Preferenc preferenc;
    private int processs;
    //*****Seek bar
    private SeekBar seekBar3, seekBar_shadow, alphaSeekbar, hueSeekbar;
    ImageView trans_img;//*****Trans image
    //***** Controls the alpha of trans_img
    int alpha = 80;
    // **** Background alpha control
    int bgAlpha = 0;
    int bgColor = Color.BLACK;
    String bgDrawable = "0";
    String fontName = "";
    float rotation = 0;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;
    int stkrColorSet = Color.parseColor("#ffffff");
    int tAlpha = 100;//*****Transparency alpha
    int tColor = Color.WHITE;//**** Text  color
    int textColorSet = Color.parseColor("#ffffff");
    SeekBar verticalSeekBar = null;
    int leftRightShadow = 0;
    int topBottomShadow = 0;
    private int curTileId = 0;
    private boolean editMode = false;
    private View focusedCopy = null;
    /**
     * min keeps the last non-zero blur alpha so the tile seek bar can restore blur visibility.
     * seekValue keeps the tile seek bar's progress.
     */
    private int min = 0, seekValue = 90;
    private float letterSpacing = 0;
    private float lineSpacing = 0;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.seekBar2:
                processs = i;
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof AutofitTextRel) {
                        if (((AutofitTextRel) v).getBorderVisibility()) {
                            ((AutofitTextRel) v).setTextAlpha(i);
                        }
                    }
                }
                break;

            case R.id.seek:
                alpha = i;
                trans_img.setImageAlpha(alpha);
                break;

            case R.id.seekLineSpacing:
                // Integer division happens before the float store, so odd progress is truncated.
                // For example, 5 gives 2.0.
                lineSpacing = i / 2;
                setLineApacing();
                break;

            case R.id.seekLetterSpacing:
                // Integer division again: progress 7 gives 2.0, and 0 to 2 all give 0.
                letterSpacing = i / 3;
                setLetterApacing();
                break;

            case R.id.seekBar3:
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof AutofitTextRel) {
                        if (((AutofitTextRel) v).getBorderVisibility()) {
                            ((AutofitTextRel) v).setBgAlpha(i);
                            // bgAlpha is stored only when a selected text view exists, so it
                            // matches the last view actually changed.
                            bgAlpha = i;
                        }
                    }
                }
                break;
            case R.id.seekShadowBlur:
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof AutofitTextRel) {
                        if (((AutofitTextRel) v).getBorderVisibility()) {
                            ((AutofitTextRel) v).setTextShadowOpacity(i);
                        }
                    }
                }
                break;
            case R.id.seekTextCurve:
                // Progress is centred on 360, so 360 means no curve. Values from 0 down to -8 are
                // pushed to -8, so progress 355 gives -8 while 351 gives -9. Positive values pass
                // unchanged.
                mRadius = seekBar.getProgress() - 360;
                if (mRadius <= 0 && mRadius >= -8) {
                    mRadius = -8;
                }
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof AutofitTextRel) {
                        if (((AutofitTextRel) v).getBorderVisibility()) {
                            ((AutofitTextRel) v).setDrawParams();
                        }
                    }
                }
                break;
            case R.id.seek_blur:
                // Progress 0 hides the blur layer and leaves min unchanged. Any other value shows
                // it at that alpha and remembers it in min.
                if (i != 0) {
                    background_blur.setVisibility(View.VISIBLE);
                    min = i;
                    background_blur.setImageAlpha(min);
                } else
                    background_blur.setVisibility(View.GONE);
                break;
            case R.id.seekBar_shadow:
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof AutofitTextRel) {
                        if (((AutofitTextRel) v).getBorderVisibility()) {
                            ((AutofitTextRel) v).setTextShadowProg(i);
                            shadowProg = i;
                        }
                    }
                }
                break;
            case R.id.seek_tailys:
                // The blur layer is hidden while tiling changes, because it was built from the
                // previous bitmap. It is rebuilt when the drag stops.
                background_blur.setVisibility(View.GONE);
                seekValue = (int) i;
                // Nothing is tiled until a tile has been picked (curTileId non-zero).
                addTilesBG(curTileId);
                break;
            case R.id.alpha_seekBar:
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof ResizableStickerView) {
                        if (((ResizableStickerView) v).getBorderVisbilty()) {
                            ((ResizableStickerView) v).setAlphaProg(i);
                        }
                    }

                }
                break;
            case R.id.hue_seekBar:
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof ResizableStickerView) {
                        if (((ResizableStickerView) v).getBorderVisbilty()) {
                            ((ResizableStickerView) v).setHueProg(i);
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The blur is redone only once the tile drag ends, which avoids one background blur per
        // progress step.
        switch (seekBar.getId()) {
            case R.id.seek_tailys:

                // Visibility follows the last blur setting; min 0 means blur was off.
                if (min != 0)
                    background_blur.setVisibility(View.VISIBLE);
                else
                    background_blur.setVisibility(View.GONE);
                // imgBtmap was replaced by the tiled bitmap during the drag, so the blur is made
                // from the current background.
                BlurOperationAsync asyncTask = new BlurOperationAsync(this, imgBtmap, background_blur);
                asyncTask.execute("");
                break;


        }
    }

    private void addTilesBG(int id) {

        if (id != 0) {
            // The tiled result replaces imgBtmap, so each later call tiles from the bitmap the
            // previous call produced.
            setImageBitmapAndResizeLayout1(Constants.getTiledBitmap(this, id, imgBtmap, seek_tailys));
        }
    }

    private void setImageBitmapAndResizeLayout1(Bitmap b) {
        /* set the new bitmap on our ImageView */
        main_rel.getLayoutParams().width = b.getWidth();
        main_rel.getLayoutParams().height = b.getHeight();
        main_rel.postInvalidate();
        // requestLayout is needed because the size changed. Invalidation alone only redraws.
        main_rel.requestLayout();
        background_img.setImageBitmap(b);
        imgBtmap = b;
    }

    public void oneTimeMoreOption() {
        // The flag is written before the delayed dialog, so the hint is offered at most once even
        // if the screen closes within the delay.
        if (preferenc.getInt(Constants.onTimeHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeHint, 1);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The one-second delay lets the anchor view be laid out before the dialog is
                    // placed against it.
                    Constants.showHindDialog(lay_fonts_Spacing, PasteActivity.this);
                }
            }, 1000);
        }
    }

    public void oneTimeLayerAdjust() {
        if (preferenc.getInt(Constants.onTimeRecentHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeRecentHint, 1);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showRecentHindDialog(btn_layControls, PasteActivity.this);
                }
            }, 1000);
        }
    }

    public void oneTimeScrollLayer() {
        if (preferenc.getInt(Constants.onTimeLayerScroll, 0) == 0) {
            preferenc.putInt(Constants.onTimeLayerScroll, 1);

            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showScrollLayerDialog(ListFragment.HintView, PasteActivity.this);
                }
            }, 1000);
        }

    }

    private void touchDown(View v, String du) {
        // Shadow offsets start from zero for each newly touched view.
        leftRightShadow = 0;
        topBottomShadow = 0;
        focusedView = v;

        // The callers here pass "viewboder", which skips this removal, so other views' borders
        // stay as they were on touch down.
        if (du.equals("hideboder")) {
            removeImageViewControll();
        }
        hideSlideBar();

        if (v instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);

            ResizableStickerView test = (ResizableStickerView) v;
            stkrColorSet = test.getColor();
            // The pickers and bars are loaded from the touched view so that their listeners do not
            // push stale values onto it.
            horizontalPickerColor.setSelectedColor(stkrColorSet);
            alphaSeekbar.setProgress(test.getAlphaProg());
            hueSeekbar.setProgress(test.getHueProg());
        }
        if (v instanceof AutofitTextRel) {
            oneTimeMoreOption();
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);

            AutofitTextRel test = (AutofitTextRel) v;

            textColorSet = test.getTextColor();
            horizontalPicker.setSelectedColor(textColorSet);
            fontName = test.getFontName();
            tColor = test.getTextColor();
            shadowColor = test.getTextShadowColor();
            shadowProg = test.getTextShadowProg();
            tAlpha = test.getTextAlpha();
            bgDrawable = test.getBgDrawable();
            bgAlpha = test.getBgAlpha();
            rotation = v.getRotation();
            bgColor = test.getBgColor();
            // Background index: a "0" drawable or zero alpha selects 500. Otherwise the number
            // after "btxt" is used, so "btxt7" selects 7. Integer.parseInt throws if the rest is
            // not an integer.
            if (bgDrawable.equals("0") || bgAlpha == 0)
                adaptor_txtBg.setSelected(500);
            else
                adaptor_txtBg.setSelected(Integer.parseInt(bgDrawable.replace("btxt", "")));
            // These setProgress calls fire onProgressChanged with the view's own values.
            verticalSeekBar.setProgress(tAlpha);
            seekBar_shadow.setProgress(shadowProg);
            seekBar3.setProgress(bgAlpha);
        }
        // The guideline shows only while a view is being touched. touchUp hides it again.
        if (guideline.getVisibility() == View.GONE)
            guideline.setVisibility(View.VISIBLE);
    }

    private void hideSlideBar() {
        if (lay_container.getVisibility() == View.VISIBLE) {
            lay_container
                    .animate()
                    .translationX(-lay_container.getRight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

            // The delay matches the 200 ms animation, so the panel is set GONE only after it has
            // slid out.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    lay_container.setVisibility(View.GONE);
                    btn_layControls.setVisibility(View.VISIBLE);
                }

            }, 200);
        }
    }

    /**
     * Editing panels close while a view is dragged, rotated or scaled, so they do not cover it.
     */
    private void touchMove(View view) {
        if (view instanceof ResizableStickerView) {
            alphaSeekbar.setProgress(((ResizableStickerView) view).getAlphaProg());
            hueSeekbar.setProgress(((ResizableStickerView) view).getHueProg());
        } else {
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
        }


        if (view instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            removeScroll();
        }
        if (view instanceof AutofitTextRel) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            removeScroll();
        }
    }

    private void touchUp(final View v) {
        if (v instanceof AutofitTextRel) {
            // The panel and tab icons change only when the text panel is closed, so repeated
            // touches on an open panel do not reset it.
            if (lay_TextMain.getVisibility() == View.GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

                lay_TextMain.setVisibility(View.VISIBLE);
                // Borders are cleared before this view's border is set. The seek bar handlers act
                // only on views with a visible border.
                removeImageViewControll();
                ((AutofitTextRel) v).setBorderVisibility(true);
                // Scrolling is posted so it runs after this touch is handled and the newly shown
                // panel is laid out.
                if (focusedCopy == focusedView)
                    lay_TextMain.post(new Runnable() {
                        @Override
                        public void run() {
                            textScrollView(v);
                        }
                    });
            }
            // Reapplies the last text alpha from seekBar2. Zero is treated as nothing stored.
            if (processs != 0)
                verticalSeekBar.setProgress(processs);
        }
        if (v instanceof ResizableStickerView) {

            // Concatenating with "" turns a null colour type into "null", so the comparison cannot
            // throw. The colour row shows only for "white" stickers.
            if ((((ResizableStickerView) v).getColorType() + "").equals("white")) {
                lay_color.setVisibility(View.VISIBLE);
            } else {
                lay_color.setVisibility(View.GONE);
            }
            if (lay_StkrMain.getVisibility() == View.GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                lay_StkrMain.setVisibility(View.VISIBLE);
                removeImageViewControll();
                ((ResizableStickerView) v).setBorderVisibility(true);
                lay_StkrMain.startAnimation(animSlideUp);
                // Posted so stickerScrollView runs after the panel is shown and measured.
                lay_StkrMain.post(new Runnable() {
                    @Override
                    public void run() {
                        stickerScrollView(v);
                    }
                });
            }
        }
        if (guideline.getVisibility() == View.VISIBLE)
            guideline.setVisibility(View.GONE);
    }

    @Override
    public void onDelete() {
        removeScroll();
        if (lay_StkrMain.getVisibility() == View.VISIBLE) {
            // The slide-down animation runs on the view even though it is set GONE right away.
            lay_StkrMain.startAnimation(animSlideDown);

            lay_StkrMain.setVisibility(View.GONE);
        }
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);

            lay_TextMain.setVisibility(View.GONE);
        }
        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        guideline.setVisibility(View.GONE);
    }

    @Override
    public void onRotateDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view) {
        touchMove(view);
    }

    @Override
    public void onRotateUp(View view) {
        touchUp(view);
    }

    @Override
    public void onScaleDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View view) {
        touchMove(view);
    }

    @Override
    public void onScaleUp(View view) {
        touchUp(view);
    }

    @Override
    public void onTouchDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onTouchMove(View view) {
        touchMove(view);
    }

    @Override
    public void onTouchUp(View view) {
        touchUp(view);
    }

    @Override
    public void onDoubleTap() {
        doubleTabPrass();
    }

    private void doubleTabPrass() {
        editMode = true;
        // The text comes from the last child, the topmost layer, which must be an AutofitTextRel.
        // editMode is set first so the dialog edits that text instead of adding new text.
        TextInfo textInfo = ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).getTextInfo();

        removeScroll();
        removeImageViewControll();
        lay_effects.setVisibility(View.GONE);
        llcut.setVisibility(View.GONE);
        lay_StkrMain.setVisibility(View.GONE);
        lay_TextMain.setVisibility(View.GONE);
        addTextDialog(textInfo.getTEXT());
    }
}
