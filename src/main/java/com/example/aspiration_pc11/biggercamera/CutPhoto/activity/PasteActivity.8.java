package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.BindView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.TextInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.activity.MyImages;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editor screen that places cut-out stickers and text over a background image, and listens to
 * touches, colour picks and sticker results from other components.
 */
public class PasteActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {


    /**
     * Static so that other classes can reach the current sticker bitmap and these views without
     * holding a reference to the activity.
     */
    public static Bitmap btmSticker;
    public static RelativeLayout txt_stkr_rel;
    public static FrameLayout lay_container;
    public static ImageView btn_layControls;
    public static ImageView background_img;
    String color_Type;
    RelativeLayout lay_StkrMain, lay_TextMain, lay_handletails;
    @BindView(R.id.llcut)
    LinearLayout llcut;
    ImageButton btn_bck1;
    LinearLayout lay_sticker, lay_background;
    FrameLayout mViewAllFrame;
    ImageView guideline;
    /**
     * Starting text style values; a text result from request 908 overwrites them so the next text
     * starts from the last one used.
     */
    int tAlpha = 100, tColor = Color.WHITE, shadowProg = 0,
            shadowColor = Color.BLACK, bgColor = Color.BLACK, bgAlpha = 0;
    String fontName = "", bgDrawable = "0";
    float rotation = 0;
    String hex, profile, ratio, position;
    boolean showtailsSeek = false;
    ScrollView lay_scroll;
    float parentY, screenHeight, screenWidth;
    float distance;
    int distanceScroll;
    int dsfc;

    /**
     * Its progress is reset to 100 whenever a new text view is added.
     */
    SeekBar verticalSeekBar = null;
    private int bColor;
    private LinearLayout lay_textEdit, seekbar_container;
    /**
     * Stays -1 until set elsewhere; removeScroll places the scroll view relative to it.
     */
    float yAtLayoutCenter = -1;
    private ImageView iv_effect, iv_sticker, iv_text, iv_background,
            iv_userbackground;
    private SeekBar seekBar_shadow, seekBar3;
    private RelativeLayout add_sticker;
    private LinearLayout lay_effects;
    private Animation animSlideUp, animSlideDown;
    private RelativeLayout main_rel;
    private boolean editMode = false;

    {
        // Initial colour offered by the background colour picker.
        bColor = Color.parseColor("#4149b6");
    }


    // Moves or shrinks the scroll view so the given view stays above the seek bar container.
    public void stickerScrollView(View view) {
        if (view != null) {
            view.getWidth();
            int viewHeight = view.getHeight();
            int[] scrollLocation = new int[2];
            lay_scroll.getLocationOnScreen(scrollLocation);
            parentY = scrollLocation[1];
            // Room the scroll view can move up while keeping 100dp above it. For example, with
            // parentY 400px at density 2, distance is 400 - 200 = 200px.
            distance = parentY - ImageUtils.dpToPx(this, 100);
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            float viewBottom = viewLocation[1] + viewHeight;
            int[] containerLocation = new int[2];
            seekbar_container.getLocationOnScreen(containerLocation);
            float containerTop = containerLocation[1];
            // Only the part of the view inside the scroll view counts, so the bottom is clamped to
            // the scroll view's bottom edge.
            if (parentY + lay_scroll.getHeight() < viewBottom) {
                viewBottom = parentY + lay_scroll.getHeight();
            }
            // Acts only when the view's bottom runs past the top of the seek bar container.
            if (viewBottom > containerTop) {
                distanceScroll = (int) (viewBottom - containerTop);
                // Keeps the first overlap, because the shrink branch below overwrites
                // distanceScroll.
                dsfc = distanceScroll;
                // A small overlap is handled by moving the scroll view up. With viewBottom 900,
                // containerTop 800 and distance 200, the overlap is 100, so Y becomes 400 - 200 -
                // 100 = 100.
                if (distanceScroll < distance) {
                    lay_scroll.setY(parentY - ImageUtils.dpToPx(this, 100) - distanceScroll);
                } else {
                    // A larger overlap cannot be handled by moving alone, so the scroll view is
                    // shrunk instead, and distanceScroll records the scroll offset plus the extra
                    // overlap.
                    int scrollY = lay_scroll.getScrollY();
                    lay_scroll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    lay_scroll.postInvalidate();
                    lay_scroll.requestLayout();
                    int overflow = (int) (viewBottom - distance - containerTop);
                    // getHeight still returns the height from the last layout pass, because
                    // requestLayout does not measure at once.
                    int newHeight = lay_scroll.getHeight() - overflow;
                    distanceScroll = scrollY + overflow;
                    lay_scroll.getLayoutParams().height = newHeight;
                    lay_scroll.postInvalidate();
                    lay_scroll.requestLayout();
                }
                // Posted, so the click runs on a later main-thread turn and not inside this call.
                lay_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        btn_bck1.performClick();
                    }
                });
            }
        }
    }

    // Moves or shrinks the scroll view so the given view stays above the text edit panel.
    public void textScrollView(View view) {
        if (view != null) {
            view.getWidth();
            int viewHeight = view.getHeight();
            int[] scrollLocation = new int[2];
            lay_scroll.getLocationOnScreen(scrollLocation);
            parentY = scrollLocation[1];
            // Same steps as stickerScrollView, but with a 70dp top margin and measured against the
            // text edit panel.
            distance = parentY - ImageUtils.dpToPx(this, 70);
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            float viewBottom = viewLocation[1] + viewHeight;
            int[] editLocation = new int[2];
            lay_textEdit.getLocationOnScreen(editLocation);
            float editTop = editLocation[1];
            if (parentY + lay_scroll.getHeight() < viewBottom) {
                viewBottom = parentY + lay_scroll.getHeight();
            }
            if (viewBottom > editTop) {
                distanceScroll = (int) (viewBottom - editTop);
                dsfc = distanceScroll;
                if (distanceScroll < distance) {
                    lay_scroll.setY(parentY - ImageUtils.dpToPx(this, 70) - distanceScroll);
                } else {
                    lay_scroll.getHeight();
                    int scrollY = lay_scroll.getScrollY();
                    lay_scroll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    lay_scroll.postInvalidate();
                    lay_scroll.requestLayout();
                    int overflow = (int) (viewBottom - distance - editTop);
                    int newHeight = lay_scroll.getHeight() - overflow;
                    distanceScroll = scrollY + overflow;
                    lay_scroll.getLayoutParams().height = newHeight;
                    lay_scroll.postInvalidate();
                    lay_scroll.requestLayout();
                }
                lay_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        btn_bck1.performClick();
                    }
                });
            }
        }
    }

    /**
     * Puts the scroll view back at its centred position and wrap-content height after
     * stickerScrollView or textScrollView moved or shrank it.
     */
    private void removeScroll() {
        int[] location2 = new int[2];
        lay_scroll.getLocationOnScreen(location2);
        if (location2[1] != ImageUtils.dpToPx(this, 70)) {
            lay_scroll.setY(yAtLayoutCenter - ImageUtils.dpToPx(this, 70));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay_scroll.setLayoutParams(params);
        lay_scroll.postInvalidate();
        lay_scroll.requestLayout();
    }

    /**
     * Hides the guideline, the cut bar and every text or sticker border, leaving the composition
     * without edit controls.
     */
    public void removeImageViewControll() {
        guideline.setVisibility(View.GONE);
        llcut.setVisibility(View.GONE);
        int count = txt_stkr_rel.getChildCount();

        for (int i = 0; i < count; i++) {
            View iview = txt_stkr_rel.getChildAt(i);
            if (iview instanceof AutofitTextRel)
                ((AutofitTextRel) iview).setBorderVisibility(false);
            if (iview instanceof ResizableStickerView)
                ((ResizableStickerView) iview).setBorderVisibility(false);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            lay_StkrMain.setVisibility(View.GONE);

            // Entered when data is present, or for request codes 905, 4 or 908 even without it.
            // Any other RESULT_OK without data shows the dialog below.
            if (data != null || requestCode == 905 || requestCode == 4 || requestCode == 908) {

                Bundle b = null;
                // Result from the text editor. Each extra falls back to its own default when the
                // key is absent.
                if (requestCode == 908) {
                    b = data.getExtras();
                    TextInfo textInfo = new TextInfo();
                    textInfo.setPOS_X(b.getFloat("X", 0));
                    textInfo.setPOS_Y(b.getFloat("Y", 0));
                    textInfo.setWIDTH(b.getInt("wi", ImageUtils.dpToPx(this, 200)));
                    textInfo.setHEIGHT(b.getInt("he", ImageUtils.dpToPx(this, 200)));
                    textInfo.setTEXT(b.getString("text", ""));
                    textInfo.setFONT_NAME(b.getString("fontName", ""));
                    textInfo.setTEXT_COLOR(b.getInt("tColor", Color.parseColor("#4149b6")));
                    textInfo.setTEXT_ALPHA(b.getInt("tAlpha", 100));
                    textInfo.setSHADOW_COLOR(b.getInt("shadowColor", Color.parseColor("#7641b6")));
                    textInfo.setSHADOW_PROG(b.getInt("shadowProg", 5));
                    textInfo.setBG_COLOR(b.getInt("bgColor", 0));
                    textInfo.setBG_DRAWABLE(b.getString("bgDrawable", "0"));
                    textInfo.setBG_ALPHA(b.getInt("bgAlpha", 255));
                    textInfo.setROTATION(b.getFloat("rotation", 0));
                    textInfo.setFIELD_TWO(b.getString("field_two", ""));
                    Log.e("double tab 22", b.getFloat("X", 0) + " ," + b.getFloat("Y", 0));

                    fontName = b.getString("fontName", "");
                    tColor = b.getInt("tColor", Color.parseColor("#4149b6"));

                    shadowColor = b.getInt("shadowColor", Color.parseColor("#7641b6"));
                    shadowProg = b.getInt("shadowProg", 0);
                    tAlpha = b.getInt("tAlpha", 100);

                    bgDrawable = b.getString("bgDrawable", "0");
                    bgAlpha = b.getInt("bgAlpha", 255);

                    rotation = b.getFloat("rotation", 0);
                    bgColor = b.getInt("bgColor", 0);

                    // In edit mode the text being edited must be the last child of txt_stkr_rel,
                    // since that child is cast to AutofitTextRel and updated in place.
                    if (editMode) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo, false);
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        editMode = false;
                    } else {
                        // A new text view starts with the seek bars reset and gets a generated id,
                        // so each added text can be told apart.
                        verticalSeekBar.setProgress(100);
                        seekBar_shadow.setProgress(0);
                        seekBar3.setProgress(255);
                        AutofitTextRel textRel = new AutofitTextRel(this);
                        txt_stkr_rel.addView(textRel);
                        textRel.setTextInfo(textInfo, false);
                        textRel.setId(View.generateViewId());
                        textRel.setOnTouchCallbackListener(this);
                        textRel.setBorderVisibility(true);
                    }
                    // Switches the tab icons to show the text tab as selected while the text panel
                    // slides in.
                    if (lay_TextMain.getVisibility() == View.GONE) {
                        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                        lay_TextMain.setVisibility(View.VISIBLE);
                        lay_TextMain.startAnimation(animSlideUp);
                    }
                }

                if (requestCode == 907) {
                    try {
                        // A picked image becomes a square sticker of screenWidth by screenWidth.
                        // It is kept in the static field and MyImages is opened with value
                        // "sticker". Failures are only logged.
                        btmSticker = ImageUtils.resizeBitmap(Constants.getBitmapFromUri(PasteActivity.this, data.getData(), screenWidth, screenHeight), (int) screenWidth, (int) screenWidth);
                        Intent intent = new Intent(this, MyImages.class);
                        intent.putExtra("value", "sticker");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Result of onGalleryBackground. The size is read from background_img first, so
                // the centre crop matches the view's current size (height is passed before width).
                if (requestCode == 909) {
                    try {
                        screenWidth = background_img.getWidth();
                        screenHeight = background_img.getHeight();
                        Bitmap bmpTem = Constants.getBitmapFromUri(PasteActivity.this, data.getData(), screenWidth, screenHeight);
                        Constants.bitmap = ImageUtils.scaleCenterCrop(bmpTem, (int) screenHeight, (int) screenWidth);
                        showtailsSeek = false;
                        ratio = "";
                        position = "1";
                        profile = "Temp_Path";
                        hex = "";

                        setImageBitmapAndResizeLayout(Constants.bitmap, "nonCreated");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (requestCode == 4) {
                    openCustomActivity(b, data);
                }
            } else {
                AlertDialog dialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                        .setMessage(Constants.getSpannableString(this, Typeface.DEFAULT, R.string.picUpImg))
                        .setPositiveButton(Constants.getSpannableString(this, Typeface.DEFAULT, R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog.show();
            }
        } else if (requestCode == 908) {

            editMode = false;

        }
    }

    public void openCustomActivity(Bundle b, Intent data) {
        b = data.getExtras();

        // profile is set to "no" just above, so the first branch runs and returns. It applies
        // Constants.bitmap at screen size and resets the background state.
        profile = "no";

        if (profile.equals("no")) {
            showtailsSeek = false;
            ratio = "";
            position = "1";
            profile = "Temp_Path";
            hex = "";

            setImageBitmapAndResizeLayout(ImageUtils.resizeBitmap(Constants.bitmap, (int) screenWidth, (int) screenHeight), "nonCreated");
            return;
        }
        if (profile.equals("Texture")) {
            showtailsSeek = true;
            lay_handletails.setVisibility(View.VISIBLE);
        } else {
            showtailsSeek = false;
            lay_handletails.setVisibility(View.GONE);
        }
        ratio = b.getString("ratio");
        String bgPosition = b.getString("position");
        hex = b.getString("color");

        drawBackgroundImage(ratio, bgPosition, profile, "nonCreated");
    }

    public void onGalleryButtonClick() {
        Intent intent = new Intent(PasteActivity.this, MyImages.class);
        intent.putExtra(Constants.IsAddSticker, true);
        intent.putExtra("isAddbgSticker", true);
        startActivity(intent);
    }

    /**
     * The picked image comes back through onActivityResult with request code 909.
     */
    public void onGalleryBackground() {

        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.select_picture)), 909);
    }

    private void colorPickerDialog(boolean status) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, status, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                updateBackgroundColor(color);
            }
        });
        dialog.show();
    }

    private void updateBackgroundColor(int color) {
        // A fixed 720x1280 bitmap filled with the chosen colour. It is centre-cropped below to the
        // background view's size.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Log.e("PasteActivity", "updateColor: ");
        try {
            Constants.bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
            // Screen size is refreshed from background_img before the crop, so the crop uses the
            // view's current size.
            screenWidth = background_img.getWidth();
            screenHeight = background_img.getHeight();
            Constants.bitmap = ImageUtils.scaleCenterCrop(bitmap, (int) screenHeight, (int) screenWidth);
            showtailsSeek = false;
            ratio = "";
            position = "1";
            profile = "Temp_Path";
            hex = "";

            setImageBitmapAndResizeLayout(Constants.bitmap, "nonCreated");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        if (mViewAllFrame.getVisibility() == View.VISIBLE) {
            closeViewAll();
            return;
        }
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            // If the text style sub-panel is open, only it closes and the scroll view is restored.
            // Otherwise the activity is left.
            if (lay_textEdit.getVisibility() == View.VISIBLE) {
                hideTextResContainer();
                removeScroll();
                return;
            } else
                showBackDialog();
            return;
        }
        if (lay_sticker.getVisibility() == View.VISIBLE) {
            lay_sticker.setVisibility(View.GONE);
            add_sticker.setBackgroundResource(R.drawable.trans);
            btn_layControls.setVisibility(View.VISIBLE);
            return;
        }

        if (lay_StkrMain.getVisibility() == View.VISIBLE) {
            if (seekbar_container.getVisibility() == View.VISIBLE) {
                hideResContainer();
                removeScroll();
                return;
            } else {
                showBackDialog();
            }
            return;
        }


        if (lay_effects.getVisibility() == View.VISIBLE) {
            lay_effects.startAnimation(animSlideDown);
            lay_effects.setVisibility(View.GONE);
            return;
        }
        if (lay_background.getVisibility() == View.VISIBLE) {
            lay_background.startAnimation(animSlideDown);
            lay_background.setVisibility(View.GONE);
            return;
        }
        if (lay_container.getVisibility() == View.VISIBLE) {
            // Slides the container left by its own right edge over 200ms. It is hidden after the
            // same 200ms delay, so it disappears once the slide ends.
            lay_container.animate().translationX(-lay_container.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lay_container.setVisibility(View.GONE);
                    btn_layControls.setVisibility(View.VISIBLE);
                }
            }, 200);
            return;
        }
        showBackDialog();
    }

    /**
     * Exits the activity directly; no dialog is shown.
     */
    private void showBackDialog() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void ongetSticker() {
        color_Type = "colored";
        addSticker("", "", EraseActivity.smoothBitmap);

    }

    @Override
    public void ongetCutSticker() {
        color_Type = "colored";
        // The sticker is added after a 500ms delay. The new sticker is applied, then main_rel is
        // resized to the layout height and background width.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                addSticker("", "", EraseActivity.smoothBitmap);
                onTouchApply();

                main_rel.getLayoutParams().height = ImageUtils.dpToPx(getApplicationContext(), Constants.LAYOUT_HEIGHT);
                main_rel.getLayoutParams().width = ImageUtils.dpToPx(getApplicationContext(), background_img.getWidth());
                main_rel.postInvalidate();
                main_rel.requestLayout();
            }
        }, 500);


    }
}
