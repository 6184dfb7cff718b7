package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.Preferenc;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.CutImageAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.FontAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.RecyclerOverLayAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.StickerCategoryAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.create.RepeatListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.fragment.ListFragment;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.facebook.drawee.backends.pipeline.Fresco;
import java.util.ArrayList;
import java.util.HashMap;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Editing screen where cut-out photos are pasted and then decorated with text, stickers,
 * backgrounds and shadows. It also acts as the listener for its own buttons, seek bars, color
 * pickers and sticker or text touch events.
 */
public class PasteActivity extends BaseActivity implements OnClickListener, OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {
    private static final String TAG = "PasteActivity";
    /**
     * Assigned to this instance in onCreate, after findView and intilization. Anything those two
     * calls reach through these statics still sees the previous instance, or null on the first
     * launch.
     */
    public static Activity context;
    public static ImageView btn_layControls;

    public static SeekBar seek_tailys;
    public static ProgressDialog progressDilog;
    public static RelativeLayout txt_stkr_rel;
    public static Bitmap finalBitmapImage;
    public static boolean isUpadted;
    public final static int OVERLAY = 44;
    public static PasteActivity activity;
    public static ImageView background_img;
    public static Bitmap imgBtmap;
    public static Bitmap withoutWatermark;
    public static Bitmap btmSticker;
    public static String cutfilePath;
    public static int mRadius;
    public static FrameLayout lay_container;
    /**
     * Static, so the list is shared by every instance of this screen and keeps its entries when
     * the activity is recreated.
     */
    public static ArrayList<String> cutimgList = new ArrayList<>();
    private static final int SELECT_PICTURE_FROM_CAMERA = 905;
    private static final int SELECT_PICTURE_FROM_GALLERY = 907;
    private static final int TYPE_SHAPE = 9062;
    private static final int TYPE_STICKER = 9072;
    private static final int TEXT_ACTIVITY = 908;
    private static final int OPEN_CUSTOM_ACITIVITY = 4;
    private static final int SELECT_PICTURE_FROM_GALLERY_BACKGROUND = 909;
    boolean OneShow = true;
    int alpha = 80;
    private Animation animSlide_RightLeft;
    private Animation animSlide_leftRight;
    private Animation animSlideDown;
    private Animation animSlideUp;
    int bgAlpha = 0;
    int bgColor = Color.BLACK;
    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;
    String bgDrawable = "0";
    private Preferenc preferenc;
    boolean dialogShow = true;
    String fontName = "";
    ImageButton btn_up_down;
    ImageButton btn_up_down1;
    boolean checkMemory;
    String color_Type;
    HashMap<Integer, Object> txtShapeList;
    ImageButton lay_dupliText;
    private Animation animTopTOBottom;
    /**
     * Parsed in this order into the picker color array in onCreate. Index 5 ("#333333") is the
     * default shadow and background selection, so reordering the entries changes those defaults.
     * Every entry must be a valid "#rrggbb" string, or Color.parseColor throws
     * IllegalArgumentException.
     */
    String[] pallete = {"#cccccc", "#ffffff", "#cccccc", "#999999",
            "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520",
            "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
            "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999",
            "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333",
            "#ff0033", "#cc0033"};
    String frame_Name = "";
    CutImageAdapter cutImageAdapter;
    float rotation = 0.0f;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;
    boolean showtailsSeek = false;
    int sizeFull = 0;
    int stkrColorSet = Color.parseColor("#ffffff");
    int tAlpha = 100;
    int tColor = Color.WHITE;
    String temp_path = "";
    int textColorSet = Color.parseColor("#ffffff");
    SharedPreferences prefs, preferences;
    RelativeLayout rellative;
    ScrollView lay_scroll;
    int dsfc;
    ListFragment listFragment;
    int distanceScroll;
    LinearLayout bgShow;
    StickerCategoryAdapter stickerCategoryAdapter;
    LinearLayout colorShow;
    LinearLayout controlsShow;
    LinearLayout fontsCurve;
    LinearLayout fontsSpacing;
    LinearLayout sadowShow;
    LinearLayout fontsEffect;
    LinearLayout fontsShow;
    ImageView btnUpView;
    private ImageView btnUpViewBackgrond;
    private ImageView btnUpViewSticker;
    ImageView guideline;
    ImageButton btn_bck1;
    ArrayList<String> uriArry = new ArrayList<>();
    SeekBar verticalSeekBar = null;
    float yAtLayoutCenter = -1;
    int stickerOrientation = 1;
    int backgroundOrientation = 1;
    int artWorkCategory = 0;
    int stickerCategory = 0;
    int backgroundCategory = 0;
    int leftRightShadow = 0;
    int topBottomShadow = 0;
    private String filename;
    /**
     * onCreate sets inScaled to false on these options, so bitmaps decoded with them keep their
     * pixel size instead of being scaled to the screen density.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();
    ImageView background_blur;
    String overlay_Name = "";
    float distance;
    float screenWidth;
    float screenHeight;
    int template_id;
    String ratio, position, profile, hex;
    float parentY;
    ProgressDialog dialogIs;
    SharedPreferences.Editor editor;
    private LineColorPicker horizontalPicker, horizontalPickerColor;
    private RelativeLayout main_rel;
    RelativeLayout shape_rel;
    FrameLayout mViewAllFrame;
    CBTextView txtheader;
    private Typeface ttf;
    private Typeface ttfHeader;
    private int count_stkr = 7;
    @BindView(R.id.cutRecyclearView)
    RecyclerView cutRecyclearView;
    private int curTileId = 0;
    private boolean editMode = false;
    private View focusedCopy = null, focusedView;
    private float hr = 1;
    private int min = 0;
    private int seekValue = 90;
    private int bColor = Color.parseColor("#4149b6");
    private RelativeLayout center_rel;
    private ImageView btnShadowTabChange, shadowtab_selected, btnAlignMentFont, btnCenterFont, btnRightFont, shadowtab_normal;
    private RelativeLayout layoutShadow1, layoutShadow2;
    private LinearLayout logo_ll;
    private LineColorPicker shadowPickerColor;
    private SeekBar seekShadowBlur, seekTextCurve;
    private SeekBar seekLineSpacing;
    private SeekBar seekLetterSpacing;
    private RelativeLayout layoutShadow;
    private float wr = 1;
    private float letterSpacing = 0, lineSpacing = 0;
    private int shadowFlag = 0;
    private SeekBar seekBar_shadow;
    private SeekBar seekBar3;
    private ImageView iv_text, iv_sticker, iv_effect, iv_userbackground, iv_background;
    private RelativeLayout lay_touchremove;
    private LinearLayout layFontsControl, lay_fonts_style, layColorsControl, layBackgndControl, layShadowControl, layControlsControl;
    RelativeLayout lay_filter;
    private LinearLayout lay_textEdit;
    private LinearLayout lay_fonts_Spacing, layoutFilterView, lay_fonts_Curve;
    private ImageView imgFontStyle, imgFontSpacing, imgFontCurve;
    private TextView txtFontsControl, txt_fonts_Style, txt_fonts_Spacing, txt_fonts_curve;
    private SeekBar seek;
    private SeekBar hueSeekbar;
    private SeekBar alphaSeekbar;
    private RelativeLayout select_effect, select_backgnd;
    private ImageView imgEffect;
    private TextView txtEffectText;
    private LinearLayout hsv;
    private ImageView imgFilter;
    private TextView txtFilterText;
    private ImageView btnBoldFont, btnItalicFont, btnCapitalFont, btnUnderlineFont;
    private RelativeLayout add_text, add_sticker;
    RelativeLayout lay_color, lay_StkrMain, lay_TextMain, lay_hue, lay_colorOpacity;
    private ImageView imgColorOpacityIcon;
    private ImageView imgColorControl;
    private LinearLayout layoutEffectView;
    private LinearLayout btnLayoutEffect;
    private LinearLayout btnLayoutFilter;
    private ImageView imgContolIcon, imgTextControl, imgFontControl, imgShadowControl, imgBackgroundControl;
    private Bitmap bitmap;
    private LinearLayout lay_effects;
    private TextView txtControlText, txtTextControls;
    private TextView txtColorsControl, txtBgControl, txtShadowControl, txtColorOpacity;
    private LinearLayout seekbar_handle;
    private LinearLayout seekbar_container;
    RelativeLayout lay_controlStkr;
    RelativeLayout lay_handletails;
    ImageView trans_img;
    private int processs;
    ImageView btnColorBackgroundPic, btnImgBackground, btnImgCameraSticker;
    ImageView btnEditControlBg, btnEditControlColor, btnEditControlShadowColor;
    ImageView img_oK, btnShadowTop, btnShadowBottom, btnShadowLeft, btnShadowRight;

    private LineColorPicker pickerBg;
    private SeekBar seek_blur;

    LinearLayout lay_sticker, lay_edit, lay_colorOacity;
    LinearLayout controlsShowStkr;
    LinearLayout lay_background;
    LinearLayout lay_dupliStkr;
    FontAdapter adapter;
    RecyclerTextBgAdapter adaptor_txtBg;
    RecyclerOverLayAdapter adaptor_overlay;
    @BindView(R.id.b0)
    ImageView b0;
    @BindView(R.id.llcut)
    LinearLayout llcut;

    // Either shows the latest cut sticker or resets the background list and opens the custom screen.
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "cutsticker" extra counts as false, so any other broadcast takes the
            // background-reset path.
            if (intent.getBooleanExtra("cutsticker", false)) {
                ongetCutSticker();
            } else {
                Log.e("PasteActivity", "onReceive: ");
                lay_background.setVisibility(View.GONE);
                // Resets the orientation to 1 before the category list is rebuilt, so the rebuild
                // always starts from that layout.
                backgroundOrientation = 1;
                btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_1));
                BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
                openCustomActivity(null, intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        // Set before the content view exists, so the first layout pass already uses the full
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(arg0);

        // Fresco must be initialized before setContentView when the layout inflates Fresco drawee
        // views. Calling it after inflation fails.
        Fresco.initialize(this);
        setContentView(R.layout.activity_paste_photo);
        // Must come after setContentView. Until then the @BindView fields (cutPhoto,
        // cutRecyclearView, b0, llcut) are null.
        ButterKnife.bind(this);

        preferenc = new Preferenc(getApplicationContext());
        AndroidNetworking.initialize(getApplicationContext());
        // Screen size in pixels. It is used below as the target size when the cropped bitmap is
        // resized.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        // These two calls must stay before the picker setup below. That setup dereferences picker
        // and icon fields that this method never assigns.
        findView();
        intilization();

        PasteActivity.context = this;
        PasteActivity.activity = this;
        options.inScaled = false;

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs = getSharedPreferences("MY_PREFS_NAME", Activity.MODE_PRIVATE);
        // Same "MY_PREFS_NAME" file that prefs reads. Writes made through this editor only reach
        // it after apply or commit.
        editor = getSharedPreferences("MY_PREFS_NAME", Activity.MODE_PRIVATE).edit();


        ttfHeader = Constants.getHeaderTypeface(this);
        txtheader = findViewById(R.id.txtheader);
        txtheader.setText("CutOuts");
        // When "loadUserFrame" is true, the extras must include a non-null "ratio" string, because
        // it is compared with equals directly.
        if (getIntent().getBooleanExtra("loadUserFrame", false)) {
            Bundle bundle = getIntent().getExtras();
            if (!bundle.getString("ratio").equals("cropImg")) {
                ratio = bundle.getString("ratio");
                position = bundle.getString("position");
                profile = bundle.getString("profile");
                hex = bundle.getString("hex");
                drawBackgroundImage(ratio, position, profile, "nonCreated");
            } else if (bundle.getString("ratio").equals("cropImg")) {
                ratio = "";
                position = "1";
                profile = "Temp_Path";
                hex = "";

                Bitmap temp;
                // The float screen size is cast with truncation. For example, 1080.0f becomes
                // 1080.
                temp = ImageUtils.resizeBitmap(Constants.bitmap, (int) screenWidth, (int) screenHeight);
                setImageBitmapAndResizeLayout(temp, "nonCreated");
            }
        }


        // Same length and order as pallete, so colors[i] always matches pallete[i].
        int colors[] = new int[pallete.length];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(pallete[i]);
        }

        horizontalPicker.setColors(colors);
        horizontalPickerColor.setColors(colors);
        shadowPickerColor.setColors(colors);
        pickerBg.setColors(colors);

        horizontalPicker.setSelectedColor(textColorSet);
        horizontalPickerColor.setSelectedColor(stkrColorSet);
        // Shadow and background pickers both start on colors[5]. The text and sticker pickers
        // start on the white set in textColorSet and stkrColorSet.
        shadowPickerColor.setSelectedColor(colors[5]);
        pickerBg.setSelectedColor(colors[5]);

        // The colors are read back from the pickers, not taken from the values just passed in. The
        // updates below therefore apply whatever each picker actually holds.
        int color = horizontalPicker.getColor();
        int color2 = horizontalPickerColor.getColor();
        int color3 = shadowPickerColor.getColor();
        int color4 = pickerBg.getColor();


        // Applies the initial picker colors once, because the change listeners are only attached
        // afterwards and do not fire for these values.
        updateColor(color);
        updateColor(color2);
        updateShadow(color3);
        updateBgColor(color4);

        // Both the sticker picker and the text picker route into updateColor.
        horizontalPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {

                updateColor(color);
            }
        });

        horizontalPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {

                updateColor(color);
            }
        });

        // Only shadow color changes go through updateShadow. Background changes go through
        // updateBgColor.
        shadowPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                updateShadow(color);

            }
        });

        pickerBg.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                updateBgColor(i);
            }
        });

        mViewAllFrame = findViewById(R.id.viewall_layout);

        guideline = findViewById(R.id.guidelines);

        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

        rellative = findViewById(R.id.rellative);
        btn_bck1 = findViewById(R.id.btn_bck1);
        btn_bck1.setOnClickListener(this);


        lay_scroll = findViewById(R.id.lay_scroll);
        // Consume all touches so the user cannot scroll this view.
        lay_scroll.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        // Replaces the layout params from the XML. The view fills the parent's width, wraps its
        // height, and is centered in the RelativeLayout parent.
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay_scroll.setLayoutParams(lParams);
        // Invalidates and requests a new layout so the new centering is applied on the next pass.
        lay_scroll.postInvalidate();
        lay_scroll.requestLayout();
        final ImageButton btnLeft = (ImageButton) findViewById(R.id.btnLeft);
        final ImageButton btnRight = (ImageButton) findViewById(R.id.btnRight);
        final ImageButton btnUp = (ImageButton) findViewById(R.id.btnUp);
        final ImageButton btnDown = (ImageButton) findViewById(R.id.btnDown);

        final ImageButton btnLeftS = (ImageButton) findViewById(R.id.btnLeftS);
        final ImageButton btnRightS = (ImageButton) findViewById(R.id.btnRightS);
        final ImageButton btnUpS = (ImageButton) findViewById(R.id.btnUpS);
        final ImageButton btnDownS = (ImageButton) findViewById(R.id.btnDownS);


        // Each arrow button repeats its nudge while held, through RepeatListener with guideline
        // passed in. Both button sets use the same timing arguments.
        btnLeft.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("decX");
                    }
                }));
        btnUp.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("incrX");
                    }
                }));
        btnRight.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("decY");
                    }
                }));
        btnDown.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("incrY");
                    }
                }));

        // This second arrow set also drives updatePositionSticker with the same four direction
        // strings, so every move ends in that one method.
        btnLeftS.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("decX");
                    }
                }));
        btnRightS.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("incrX");
                    }
                }));
        btnUpS.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("decY");
                    }
                }));


        btnDownS.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("incrY");
                    }
                }));


        // Runs after all views, pickers and listeners are set up.
        oneTimeLayerAdjust();

        llcut.setVisibility(View.VISIBLE);
        // Fills the cut image list before the latest cut sticker is shown.
        cutImageList();
        // Same call the broadcast receiver makes for a "cutsticker" intent. Here it runs once,
        // after the screen is fully built.
        ongetCutSticker();
    }
}
