package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.CutImageAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.create.DatabaseHandler;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.TextInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnItemClickListner;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import uz.shift.colorpicker.LineColorPicker;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editing screen that places cut-out images and text on the shared txt_stkr_rel layer. Every
 * editing action changes only the children whose border is visible, that is, the selected ones.
 */
public class PasteActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {
    /**
     * Static so other classes can reach the text and sticker layer. Child order is drawing order,
     * and saveComponent1 stores it as ORDER.
     */
    public static RelativeLayout txt_stkr_rel;
    ImageButton btn_up_down,btn_up_down1;
    RelativeLayout lay_StkrMain,lay_TextMain;
    @BindView(R.id.cutRecyclearView)
    RecyclerView cutRecyclearView;

    private LineColorPicker horizontalPicker;
    private LineColorPicker horizontalPickerColor;

    private LinearLayout lay_textEdit;
    private Animation animSlideUp;
    private Animation animSlideDown;
    private RelativeLayout main_rel;

    private View focusedView;

    private SeekBar seekBar3;

    private Bitmap bitmap;

    public static Activity context;
    String color_Type;

    private LinearLayout seekbar_container;

    /**
     * The bg*, fontName, *ColorSet, shadow and spacing fields keep the last values applied through
     * this screen. The setters below write to them.
     */
    int bgAlpha = 0;

    int bgColor = Color.BLACK;

    /**
     * Stays "0" while a plain background colour is in use. setTextBgTexture replaces it with a
     * texture name, and updateBgColor sets it back to "0".
     */
    String bgDrawable = "0";

    String fontName = "";

    BitmapFactory.Options options = new BitmapFactory.Options();

    int shadowColor = Color.BLACK;

    int stkrColorSet = Color.parseColor("#ffffff");
    int tColor = Color.WHITE;
    int textColorSet = Color.parseColor("#ffffff");

    /**
     * Running shadow offsets shared by every text. Each tap moves them by 4, so two right taps and
     * one left tap leave leftRightShadow at 4.
     */
    int leftRightShadow = 0;
    int topBottomShadow = 0;

    FrameLayout mViewAllFrame;

    public static ArrayList<String> cutimgList = new ArrayList<>();

    CutImageAdapter cutImageAdapter;

    /**
     * Starting colour of all three AmbilWarna dialogs. It never changes, so a dialog does not open
     * at the current text colour.
     */
    private int bColor = Color.parseColor("#4149b6");
    ImageView trans_img;
    RelativeLayout lay_filter;
    private float letterSpacing = 0f;
    private float lineSpacing = 0f;

    /**
     * Walks every child by index. On an empty layer the condition fails at once, and the last step
     * reads one index past the end, where getChildAt returns null and the loop stops.
     */
    private void setRightShadow() {
        leftRightShadow = leftRightShadow + 4;
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }
    /**
     * Rebuilds the static cutimgList from the temp folder on external storage and attaches a
     * horizontal adapter to it. When listFiles returns null, for example because the folder is
     * missing, the adapter is left as it was.
     */
    public void cutImageList(){

        cutimgList = new ArrayList<>();
        File directory = new File(Environment.getExternalStorageDirectory().getPath()+"/"+context.getResources().getString(R.string.tempFolder));
        File[] files = directory.listFiles();
        if (files != null){
            // The reverse walk does not decide the final order, because the list is sorted again
            // below.
            for (int i = files.length - 1; i >=0 ; i--) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d(file.length()+"",file.length()+"");
                // files of 1 KB or less are treated as invalid images and skipped
                if(file.length() <= 1024){
                    Log.i("Invalid Image","Delete Image");
                }else{
                    // This matches the extension anywhere in the path, not only at its end.
                    if (file.toString().contains(".jpg") || file.toString().contains
                            (".png") || file.toString().contains(".jpeg")) {
                        cutimgList.add(path);
                    }
                }
                System.out.println(path);
            }
            // Sorting then reversing gives descending path order, so names with a rising number or
            // timestamp show newest first.
            Collections.sort(cutimgList);
            Collections.reverse(cutimgList);
            cutImageAdapter = new CutImageAdapter(this, this, cutimgList);
            cutRecyclearView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            cutRecyclearView.setHasFixedSize(true);
            cutRecyclearView.setAdapter(cutImageAdapter);

            cutImageAdapter.setItemClickCallback(new OnItemClickListner<Integer>() {
                @Override
                public void OnItemClickListner(View v, Integer pos, Bitmap mBitmap) {
                    // color_Type is set before addSticker, so the new sticker is added as a
                    // coloured image.
                    color_Type = "colored";
                    addSticker("","",mBitmap);
                }
            });
        }else {
            System.out.println("Empty Folder");
        }
    }

    private void setLeftShadow() {
        leftRightShadow = leftRightShadow - 4;
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    /**
     * private method to set Bottom Shadow
     */
    private void setBottomShadow() {
        // Positive steps move the shadow down and setTopShadow moves it up. The value has no
        // bound.
        topBottomShadow = topBottomShadow + 4;
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    /**
     * private method to set Top Shadow
     */
    private void setTopShadow() {
        topBottomShadow = topBottomShadow - 4;
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    /**
     * method to show textColor Picker
     */
    private void mainControlcolorPickerDialog(boolean supportsAlpha) {

        // onOk sends the colour to updateColor, and cancelling leaves everything unchanged.
        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    /**
     * method to show shadowColor Picker
     */
    private void mainControlShadowPickerDialog(boolean supportsAlpha) {

        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateShadow(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    /**
     * method to show setBgColor Picker
     */
    private void mainControlBgPickerDialog(boolean supportsAlpha) {

        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateBgColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    private void showResContainer() {
        btn_up_down.animate().setDuration(500).start();
        btn_up_down.setBackgroundResource(R.drawable.textlib_down);
        seekbar_container.setVisibility(View.VISIBLE);
        lay_StkrMain.startAnimation(animSlideUp);
        lay_StkrMain.requestLayout();
        lay_StkrMain.postInvalidate();
        // Posting the scroll waits until the layout pass that follows the visibility change, so
        // stickerScrollView sees the new container size.
        lay_StkrMain.post(new Runnable() {
            @Override
            public void run() {
                stickerScrollView(focusedView);
            }
        });
    }

    private void hideResContainer() {
        btn_up_down.animate().setDuration(500).start();
        btn_up_down.setBackgroundResource(R.drawable.textlib_up);
        // The slide-down animation starts before the seekbar container is removed from layout.
        lay_StkrMain.startAnimation(animSlideDown);
        seekbar_container.setVisibility(View.GONE);
        lay_StkrMain.requestLayout();
        lay_StkrMain.postInvalidate();
        lay_StkrMain.post(new Runnable() {
            @Override
            public void run() {
                stickerScrollView(focusedView);
            }
        });
    }

    private void showTextResContainer() {
        btn_up_down1.animate().setDuration(500).start();
        btn_up_down1.setBackgroundResource(R.drawable.textlib_down);
        lay_textEdit.setVisibility(View.VISIBLE);
        lay_TextMain.startAnimation(animSlideUp);
        lay_TextMain.requestLayout();
        lay_TextMain.postInvalidate();
        lay_TextMain.post(new Runnable() {
            @Override
            public void run() {
                textScrollView(focusedView);
            }
        });
    }

    private void hideTextResContainer() {
        btn_up_down1.animate().setDuration(500).start();
        btn_up_down1.setBackgroundResource(R.drawable.textlib_up);
        lay_TextMain.startAnimation(animSlideDown);
        lay_textEdit.setVisibility(View.GONE);
        lay_TextMain.requestLayout();
        lay_TextMain.postInvalidate();
        lay_TextMain.post(new Runnable() {
            @Override
            public void run() {
                textScrollView(focusedView);
            }
        });
    }


    /**
     * Applies a drawable texture as the text background. The background colour is set to fully
     * transparent so the texture is not tinted, and the current seekBar3 value is used as the
     * alpha.
     */
    private void setTextBgTexture(String name) {
        this.getResources().getIdentifier(name, "drawable", getPackageName());
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setBgDrawable(name);
                    textRel.setBgAlpha(seekBar3.getProgress());
                    bgColor = 0x00000000;
                    ((AutofitTextRel) txt_stkr_rel.getChildAt(i)).getTextInfo().setBG_DRAWABLE(name);
                    bgDrawable = textRel.getBgDrawable();
                    bgAlpha = seekBar3.getProgress();
                }
            }
        }
    }

    private void setTextFonts(String font) {
        fontName = font;
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setTextFont(font);
                }
            }
        }
    }

    /**
     * Applies the current letterSpacing field, so the field has to be updated before this is
     * called. setLineApacing works the same way with lineSpacing.
     */
    private void setLetterApacing(){
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    private void setLineApacing(){
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    /**
     * setBoldFont, setCapitalFont, setUnderLineFont and setItalicFont are called with no argument.
     * Whether each one switches the style on or toggles it is decided inside AutofitTextRel.
     */
    private void setBoldFonts() {
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setBoldFont();
                }
            }
        }
    }

    private void setCapitalFont() {
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setCapitalFont();
                }
            }
        }
    }

    private void  setUnderLineFont() {
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setUnderLineFont();
                }
            }
        }
    }

    private void setItalicFont() {
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setItalicFont();
                }
            }
        }
    }

    private void setLeftAlignMent(){
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setLeftAlignMent();
                }
            }
        }
    }
    private void setCenterAlignMent(){
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setCenterAlignMent();
                }
            }
        }
    }
    private void setRightAlignMent(){
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setRightAlignMent();
                }
            }
        }
    }

    /**
     * Shows the filter layer and places the overlay drawable on trans_img.
     */
    private void setBitmapOverlay(int resId) {
        lay_filter.setVisibility(View.VISIBLE);
        trans_img.setVisibility(View.VISIBLE);
        Bitmap overlayBitmap = null;
        try {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), resId);
            trans_img.setImageBitmap(overlayBitmap);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // decode again at a reduced sample size fitting the canvas
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, option);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            int w = main_rel.getWidth();
            int h = main_rel.getHeight();
            int maxSize = w < h ? w : h;
            options1.inSampleSize = ImageUtils.getClosestResampleSize(option.outWidth, option.outHeight, maxSize);
            option.inJustDecodeBounds = false;
            // Only options1 carries inSampleSize. The flag reset on option just above has no
            // effect on this decode.
            Bitmap bitmap1 = BitmapFactory.decodeResource(this.getResources(), resId, options1);
            trans_img.setImageBitmap(bitmap1);
        }
    }

    /**
     * private method to apply a colour to the selected text or sticker
     */
    private void updateColor(int color) {

        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setTextColor(color);
                    tColor = color;
                    textColorSet = color;
                    horizontalPicker.setSelectedColor(color);
                }
            }
            if (v instanceof ResizableStickerView) {

                ResizableStickerView stkrRel = (ResizableStickerView) v;
                if (stkrRel.getBorderVisbilty()) {
                    stkrColorSet = color;
                    horizontalPickerColor.setSelectedColor(color);

                }

            }
        }
    }

    /**
     * method to shadowColor
     */
    private void updateShadow(int color) {
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {

                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setTextShadowColor(color);
                    shadowColor = color;

                }

            }

        }
    }

    /**
     * method to setBgColor
     */
    private void updateBgColor(int color) {
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {

                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setBgAlpha(seekBar3.getProgress());
                    textRel.setBgColor(color);
                    bgColor = color;
                    bgDrawable = "0";

                }

            }

        }
    }


    /**
     * private method to update Sticker position with X/Y axis values
     */
    private void updatePositionSticker(String position) {
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {
            if (v instanceof AutofitTextRel) {
                AutofitTextRel textRel = (AutofitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    if (position.equals("incrX")) {
                        textRel.incrX();
                    }
                    if (position.equals("decX")) {
                        textRel.decX();
                    }
                    if (position.equals("incrY")) {
                        textRel.incrY();
                    }
                    if (position.equals("decY")) {
                        textRel.decY();
                    }

                }

            }
            if (v instanceof ResizableStickerView) {

                ResizableStickerView stkrRel = (ResizableStickerView) v;
                if (stkrRel.getBorderVisbilty()) {
                    if (position.equals("incrX")) {
                        stkrRel.incrX();
                    }
                    if (position.equals("decX")) {
                        stkrRel.decX();
                    }
                    if (position.equals("incrY")) {
                        stkrRel.incrY();
                    }
                    if (position.equals("decY")) {
                        stkrRel.decY();
                    }

                }

            }
        }

    }


    /**
     * close view all dialog
     */
    @SuppressLint("WrongConstant")
    private boolean closeViewAll() {
        mViewAllFrame.removeAllViews();
        mViewAllFrame.setVisibility(View.GONE);
        return false;
    }

    // text children are stored as text rows, every other child as a shape or sticker
    private void saveComponent1(long TEMPLATE_ID, DatabaseHandler db) {
        int i = 0;
        // The TextInfo object returned by the view is updated in place before it is inserted.
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {

            if (v instanceof AutofitTextRel) {
                TextInfo info = ((AutofitTextRel) v).getTextInfo();
                info.setTEMPLATE_ID((int) TEMPLATE_ID);
                info.setORDER(i);
                info.setTYPE("TEXT");
                db.insertTextRow(info);
            } else
                saveShapeAndSticker(TEMPLATE_ID, i, 9072, db);
        }
    }
}
