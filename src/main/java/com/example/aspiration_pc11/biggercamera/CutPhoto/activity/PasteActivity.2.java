package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.CutPhoto.create.BlurOperationAsync;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PasteActivity extends BaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {

    boolean OneShow = true;
    String frame_Name = "";

    BitmapFactory.Options options = new BitmapFactory.Options();
    String temp_path = "";
    ArrayList<String> uriArry = new ArrayList<>();

    /**
     * These static fields are shared by every instance of the activity, and the last writer wins.
     */
    public static PasteActivity activity;
    public static Bitmap imgBtmap;
    public static SeekBar seek_tailys;

   public static ImageView background_img;
   ImageView background_blur,guideline;
   private RelativeLayout main_rel;
   private RelativeLayout center_rel;
    float screenWidth, screenHeight;
    RelativeLayout lay_handletails;
    ScrollView lay_scroll;
    LinearLayout lay_sticker;
    private Bitmap bitmap;

    float parentY;
    float yAtLayoutCenter = -1.0F;
    String hex;

    private ImageView btnAlignMentFont;
    private ImageView btnBoldFont;
    private ImageView btnCapitalFont;
    private ImageView btnCenterFont;
    ImageView btnEditControlBg;
    ImageView btnEditControlColor;
    ImageView btnEditControlShadowColor;
    private ImageView btnItalicFont;
    private LinearLayout btnLayoutEffect;
    private LinearLayout btnLayoutFilter;
    private ImageView btnRightFont;
    ImageView btnShadowBottom;
    ImageView btnShadowLeft;
    ImageView btnShadowRight;
    private ImageView btnShadowTabChange;
    ImageView btnShadowTop;
    private ImageView btnUnderlineFont;
    private LinearLayout hsv;
    private ImageView imgBackgroundControl;
    private ImageView imgColorControl;
    private ImageView imgEffect;
    private ImageView imgFilter;
    private ImageView imgFontControl;
    private ImageView imgFontCurve;
    private ImageView imgFontSpacing;
    private ImageView imgFontStyle;
    private ImageView imgShadowControl;
    private ImageView imgTextControl;
    private LinearLayout layBackgndControl;
    private LinearLayout layColorsControl;
    private LinearLayout layControlsControl;
    private LinearLayout layFontsControl;
    private LinearLayout layShadowControl;
    private LinearLayout lay_fonts_Curve;
    private LinearLayout lay_fonts_Spacing;
    private LinearLayout lay_fonts_style;
    private LinearLayout layoutEffectView;
    private LinearLayout layoutFilterView;
    private RelativeLayout layoutShadow;
    private RelativeLayout layoutShadow1;
    private RelativeLayout layoutShadow2;
    private ImageView shadowtab_normal;
    private ImageView shadowtab_selected;
    private TextView txtBgControl;
    private TextView txtColorsControl;
    private TextView txtEffectText;
    private TextView txtFilterText;
    private TextView txtFontsControl;
    private TextView txtShadowControl;
    private TextView txtTextControls;
    private TextView txt_fonts_Spacing;
    private TextView txt_fonts_Style;
    private TextView txt_fonts_curve;

    /**
     * Starts at 7, which selects the count_stkr == 7 path in the Temp_Path branch.
     */
    private int count_stkr = 7;
    private int curTileId = 0;
    /**
     * Scale ratios default to 1.0, so they are unscaled until a resize succeeds.
     */
    private float hr = 1.0F;
    private int min = 0;
    private float wr = 1.0F;
    private int shadowFlag = 0;

    private void findView() {
        layControlsControl = findViewById(R.id.lay_controls_control);
        hsv = findViewById(R.id.layHint);
        imgTextControl = findViewById(R.id.imgTextControl);
        txtTextControls = findViewById(R.id.txt_text_controls);
        layFontsControl = findViewById(R.id.lay_fonts_control);
        imgFontControl = findViewById(R.id.imgFontControl);
        txtFontsControl = findViewById(R.id.txt_fonts_control);
        lay_fonts_style = findViewById(R.id.lay_fonts_style);
        imgFontStyle = findViewById(R.id.imgFontStyle);
        txt_fonts_Style = findViewById(R.id.txt_fonts_Style);
        lay_fonts_Spacing = findViewById(R.id.lay_fonts_Spacing);
        imgFontSpacing = findViewById(R.id.imgFontSpacing);
        txt_fonts_Spacing = findViewById(R.id.txt_fonts_Spacing);
        lay_fonts_Curve = findViewById(R.id.lay_fonts_Curve);
        imgFontCurve = findViewById(R.id.imgFontCurve);
        txt_fonts_curve = findViewById(R.id.txt_fonts_curve);
        layColorsControl = findViewById(R.id.lay_colors_control);
        imgColorControl = findViewById(R.id.imgColorControl);
        txtColorsControl = findViewById(R.id.txt_colors_control);
        layShadowControl = findViewById(R.id.lay_shadow_control);
        imgShadowControl = findViewById(R.id.imgShadowControl);
        txtShadowControl = findViewById(R.id.txt_shadow_control);
        layBackgndControl = findViewById(R.id.lay_backgnd_control);
        imgBackgroundControl = findViewById(R.id.imgBackgroundControl);
        txtBgControl = findViewById(R.id.txt_bg_control);
        btnBoldFont = findViewById(R.id.btnBoldFont);
        btnCapitalFont = findViewById(R.id.btnCapitalFont);
        btnUnderlineFont = findViewById(R.id.btnUnderlineFont);
        btnItalicFont = findViewById(R.id.btnItalicFont);
        btnAlignMentFont = findViewById(R.id.btnAlignMentFont);
        btnCenterFont = findViewById(R.id.btnCenterFont);
        btnRightFont = findViewById(R.id.btnRightFont);
        btnEditControlColor = findViewById(R.id.btnEditControlColor);
        btnEditControlShadowColor = findViewById(R.id.btnEditControlShadowColor);
        btnEditControlBg = findViewById(R.id.btnEditControlBg);
        btnShadowLeft = findViewById(R.id.btnShadowLeft);
        btnShadowRight = findViewById(R.id.btnShadowRight);
        btnShadowTop = findViewById(R.id.btnShadowTop);
        btnShadowBottom = findViewById(R.id.btnShadowBottom);
        imgEffect = findViewById(R.id.btnViewEffectLayout);
        imgFilter = findViewById(R.id.btnFilterLayout);
        txtEffectText = findViewById(R.id.txtEffectText);
        txtFilterText = findViewById(R.id.txtFilterText);
        btnLayoutFilter = findViewById(R.id.btnLayoutFilter);
        btnLayoutEffect = findViewById(R.id.btnLayoutEffect);
        layoutEffectView = findViewById(R.id.layoutEffectView);
        layoutFilterView = findViewById(R.id.layoutFilterView);
        btnShadowTabChange = findViewById(R.id.btnShadowTabChange);
        shadowtab_normal = findViewById(R.id.shadowtab_normal);
        shadowtab_selected = findViewById(R.id.shadowtab_selected);
        layoutShadow = findViewById(R.id.layoutShadow);
        layoutShadow1 = findViewById(R.id.layoutShadow1);
        layoutShadow2 = findViewById(R.id.layoutShadow2);
        btnShadowTabChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // shadowFlag alternates between 0 and 1, swapping which shadow panel is visible
                // and exchanging the two tab images. Any other value makes a click do nothing.
                if (shadowFlag == 0) {
                    shadowFlag = 1;
                    layoutShadow2.setVisibility(View.VISIBLE);
                    layoutShadow1.setVisibility(View.GONE);
                    shadowtab_selected.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_normal));
                    shadowtab_normal.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_selected));
                    btnShadowTabChange.setImageDrawable(getResources().getDrawable(R.drawable.btn_shadow_left));
                } else if (shadowFlag == 1) {
                    shadowFlag = 0;
                    shadowtab_selected.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_selected));
                    shadowtab_normal.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_normal));
                    btnShadowTabChange.setImageDrawable(getResources().getDrawable(R.drawable.btn_shadow_right));
                    layoutShadow1.setVisibility(View.VISIBLE);
                    layoutShadow2.setVisibility(View.GONE);

                }
            }
        });
    }

    private void drawBackgroundImage(String ratio, String connect, String Back_color, String state) {
        lay_sticker.setVisibility(View.GONE);
        // connect must be numeric text for every Back_color value, including "no", because it is
        // parsed before any branch runs.
        int positionBackground = Integer.parseInt(connect);
        if (Back_color.equals("no")) {
            // no background to draw
        } else if (Back_color.equals("Background")) {

            Log.e("Positinofbg", "===" + positionBackground);

            lay_handletails.setVisibility(View.GONE);

            // The frame name is "b" followed by the index, e.g. index 3 gives "b3".
            frame_Name = "b" + String.valueOf(positionBackground);

            Bitmap bMap = null;
            temp_path = "";

/*for size of image*/
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), Constants.Imageid0[positionBackground], options);


            // The decode below uses optionsq, so only its inSampleSize applies; the bounds-only
            // flag is set on the separate options object.
            BitmapFactory.Options optionsq = new BitmapFactory.Options();
            // The requested size here is the shorter screen side, e.g. 1080 on a 1080x1920 screen.
            // The Temp_Path branch uses the longer side instead.
            int requestedSize = (screenWidth < screenHeight) ? (int) screenWidth : (int) screenHeight;
            optionsq.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, requestedSize);
            options.inJustDecodeBounds = false;
            bMap = BitmapFactory.decodeResource(getResources(), Constants.Imageid0[positionBackground], optionsq);

            bitmapRatio(ratio, Back_color, bMap, state);


        } else if (Back_color.equals("Color")) {

            lay_handletails.setVisibility(View.GONE);
            temp_path = "";
            String color = hex;
            // Solid colour backgrounds are always 500x650 before cropping. hex must hold only the
            // hex digits without '#'; otherwise Color.parseColor throws IllegalArgumentException.
            Bitmap bMap = Bitmap.createBitmap(500, 650, Bitmap.Config.ARGB_8888);
            bMap.eraseColor(Color.parseColor("#" + color));
            bitmapRatio(ratio, Back_color, bMap, state);

        } else if (Back_color.equals("Temp_Path")) {
            // An empty ratio clears frame_Name, so the image is used uncropped.
            if (ratio.equals("")) {
                frame_Name = "";
            } else {
                frame_Name = "b" + String.valueOf(positionBackground);
            }
            Bitmap bMap = null;

            File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
            if (Folder.exists() || Folder.mkdirs()) {
                File file_child = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");

                if (!file_child.exists()) {
                    // For any state other than "nonCreated", temp_path keeps its previous value.
                    // The Background and Color branches reset it to "".
                    if (state.equals("nonCreated")) {

                        uriArry.clear();


                        File[] allfiles = file_child.listFiles();
                        // File.listFiles gives no ordering guarantee, so positionBackground
                        // selects whatever file sits at that place in the listing. An index past
                        // the end throws IndexOutOfBoundsException.
                        for (File file_name : allfiles) {
                            uriArry.add(file_name.getAbsolutePath());
                        }
                        temp_path = uriArry.get(positionBackground);
                    }

                    File check_file1 = new File(temp_path);

                    if (check_file1.exists()) {

                        try {
                            Uri contentUri = Uri.parse(temp_path);

                            // Uses the longer screen side as the resample target, unlike the
                            // shorter side used for bundled backgrounds.
                            int requestedSize = (screenWidth > screenHeight) ? (int) screenWidth : (int) screenHeight;

                            bMap = ImageUtils.getResampleImageBitmap(contentUri, this, requestedSize);
                            bitmapRatio(ratio, "Temp_Path", bMap, state);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {

                        if (!ratio.equals("")) {

                            String temp_path1 = check_file1.getName().replace(".png", "");
                            // When the file is missing but a ratio is set, its name is passed
                            // without ".png" so it can be produced asynchronously.
                            new SavebackgrundAsync().execute(temp_path1, ratio, "Temp_Path", state);

                        } else {
                            // OneShow limits the error dialog to one showing per activity
                            // instance.
                            if (OneShow) {
                                errorDialogTempInfo();
                                OneShow = false;
                            }
                        }
                    }
                } else {

                    if (count_stkr == 7) {
                        if (state.equals("nonCreated")) {

                            uriArry.clear();


                            File[] allfiles = file_child.listFiles();
                            for (File file_name : allfiles) {
                                uriArry.add(file_name.getAbsolutePath());
                            }
                            temp_path = uriArry.get(positionBackground);
                        }
                        File check_file12 = new File(temp_path);
                        if (check_file12.exists()) {

                            try {
                                Uri contentUri = Uri.parse(temp_path);
                                int requestedSize = (screenWidth > screenHeight) ? (int) screenWidth : (int) screenHeight;
                                bMap = ImageUtils.getResampleImageBitmap(contentUri, this, requestedSize);
                                bitmapRatio(ratio, "Temp_Path", bMap, state);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        } else {

                            // In this branch, a missing file with a non-empty ratio does nothing.
                            if (ratio.equals("")) {
                                if (OneShow) {
                                    errorDialogTempInfo();
                                    OneShow = false;
                                }
                            }
                        }
                    } else {
                        if (state.equals("nonCreated")) {

                            uriArry.clear();


                            File[] allfiles = file_child.listFiles();
                            for (File file_name : allfiles) {
                                uriArry.add(file_name.getAbsolutePath());
                            }
                            temp_path = uriArry.get(positionBackground);
                        }
                        File check_file1 = new File(temp_path);
                        if (check_file1.exists()) {

                            try {
                                Uri contentUri = Uri.parse(temp_path);
                                int requestedSize = (screenWidth > screenHeight) ? (int) screenWidth : (int) screenHeight;
                                bMap = ImageUtils.getResampleImageBitmap(contentUri, this, requestedSize);
                                bitmapRatio(ratio, "Temp_Path", bMap, state);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        } else {

                            if (!ratio.equals("")) {
                                String temp_path1 = check_file1.getName().replace(".png", "");
                                new SavebackgrundAsync().execute(temp_path1, ratio, "Temp_Path", state);

                            } else {

                                if (OneShow) {
                                    errorDialogTempInfo();
                                    OneShow = false;
                                }
                            }
                        }
                    }
                }
            } else {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void bitmapRatio(String ratio, String Back_color, Bitmap bMap, String state) {
        Bitmap bitmap = null;

        // ratio must be empty or one of the five listed strings. An empty ratio keeps the image
        // uncropped.
        if (!ratio.equals("")) {
            if (ratio.equals("1:1")) {
                bitmap = cropInRatio(bMap, 1, 1);
            } else if (ratio.equals("16:9")) {

                bitmap = cropInRatio(bMap, 16, 9);
            } else if (ratio.equals("9:16")) {
                bitmap = cropInRatio(bMap, 9, 16);
            } else if (ratio.equals("4:3")) {
                bitmap = cropInRatio(bMap, 4, 3);
            } else if (ratio.equals("3:4")) {
                bitmap = cropInRatio(bMap, 3, 4);
            }
        } else {
            bitmap = bMap;
        }

        // The result is fitted to the screen size before display.
        Bitmap bitmapFinal = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);

        // Any state other than "created" is treated as "nonCreated". Only "Texture" backgrounds
        // are tiled, using curTileId and the seek bar.
        if (state.equals("created")) {
            if (Back_color.equals("Texture")) {
                Bitmap bMap1 = Constants.getTiledBitmap(this, curTileId, bitmapFinal, seek_tailys);

                setImageBitmapAndResizeLayout(bMap1, "created");
            } else {
                setImageBitmapAndResizeLayout(bitmapFinal, "created");
            }
        } else {
            if (Back_color.equals("Texture")) {
                Bitmap bMap1 = Constants.getTiledBitmap(this, curTileId, bitmapFinal, seek_tailys);

                setImageBitmapAndResizeLayout(bMap1, "nonCreated");
            } else {
                setImageBitmapAndResizeLayout(bitmapFinal, "nonCreated");
            }
        }
    }
    public Bitmap cropInRatio(Bitmap realImage, int input_ratio_width, int input_ratio_height) {
        /*- find height and width of real image..*/
        float realHeight = realImage.getWidth();
        float realWidth = realImage.getHeight();
        Bitmap bmpRatio = null;
        float ratio_height, ratio_width;
        float width = 0, height = 0;
        int x = 0, y = 0;

        ratio_height = getnewHeight(input_ratio_width, input_ratio_height, realHeight, realWidth);
        ratio_width = getnewWidth(input_ratio_width, input_ratio_height, realHeight, realWidth);
        /*- to crop image with given ratio*/
        width = ratio_width;

        // Crops horizontally only when the target width is strictly smaller than the source width.
        // For example, a 1000-wide source and a 600 target width give x = 200, so the crop is
        // centred.
        if (width <= realHeight && width < realHeight) {
            height = realWidth;
            x = (int) ((realHeight - width) / 2);
            y = 0;
            bmpRatio = Bitmap.createBitmap(realImage, x, y, (int) width, (int) height);

        }
        height = ratio_height;
        // This runs after the width step. If it also applies, it replaces bmpRatio with a
        // full-width, vertically centred crop, so the vertical crop wins.
        if (height <= realWidth && height < realWidth) {
            width = realHeight;
            x = 0;
            y = (int) ((realWidth - height) / 2);
            // if height of desire image is less then real height from centre of height it will crop the images.
            bmpRatio = Bitmap.createBitmap(realImage, x, y, (int) width, (int) height);
        }

        // Returns the source bitmap itself, not a new one, when neither side changed size.
        if (width == realHeight && height == realWidth) {
            return realImage;
        }
        return bmpRatio;
    }

    private void setImageBitmapAndResizeLayout(final Bitmap bitmap, String status) {

        // main_rel takes the bitmap's pixel size, so later reads of its size reflect this image
        // once layout has run.
        main_rel.getLayoutParams().width = bitmap.getWidth();
        main_rel.getLayoutParams().height = bitmap.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(bitmap);
        // This static field is overwritten on every call, so it always holds the most recently
        // shown background.
        imgBtmap = bitmap;
        // Posted so it runs after the layout pass requested above. Before that, main_rel's width
        // and height would still be the old size.
        main_rel.post(new Runnable() {
            @Override
            public void run() {
                // Uses the static activity field as the context, so it must already be assigned
                // when this runs.
                guideline.setImageBitmap(Constants.guidelines_bitmap(activity, main_rel.getWidth(), main_rel.getHeight()));
                // A second post reads the scroll view's screen position only after the new size
                // has been laid out. yAtLayoutCenter starts at -1 until this runs.
                lay_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = {0, 0};
                        lay_scroll.getLocationOnScreen(location);
                        parentY = location[1];
                        yAtLayoutCenter = parentY;
                    }
                });

            }
        });

        // falls back to the unscaled bitmap if resizing fails
        Bitmap resizedBitmap = bitmap;
        try {
            float widthOrig = bitmap.getWidth();
            float heightOrig = bitmap.getHeight();

            // center_rel's size is read now, not after the pending layout pass.
            resizedBitmap = ImageUtils.resizeBitmap(bitmap, (int) center_rel.getWidth(), (int) center_rel.getHeight());

            float widthScaled = resizedBitmap.getWidth();
            float heightScaled = resizedBitmap.getHeight();

            // wr and hr are scale factors from displayed to original size, e.g. 1080 scaled to 540
            // gives 0.5. If resizing throws, they keep their previous values, which start at 1.0,
            // and the unscaled bitmap is blurred.
            wr = widthScaled / widthOrig;
            hr = heightScaled / heightOrig;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The blur view is shown only when min is non-zero; the blur task below still runs either
        // way.
        if (min != 0) {
            background_blur.setVisibility(View.VISIBLE);
        } else {
            background_blur.setVisibility(View.GONE);
        }

        // "created" selects BlurOperationTwoAsync. Every other status uses BlurOperationAsync.
        // Both write into background_blur.
        if (status.equals("created")) {
            new BlurOperationTwoAsync(PasteActivity.this, resizedBitmap, background_blur).execute("");
        } else {
            new BlurOperationAsync(PasteActivity.this, resizedBitmap, background_blur).execute("");
        }

    }

}
