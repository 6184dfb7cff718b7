/*
 * Builds an editing screen from a background bitmap, a blur layer, an overlay image and movable
 * text and sticker children, then saves the result as an image file. A background request, from
 * intent extras, the gallery, a colour dialog or a broadcast, passes through drawBackgroundImage,
 * bitmapRatio and setImageBitmapAndResizeLayout. The last of these sizes main_rel to the bitmap
 * and starts a blur task. Gesture callbacks from the children go through touchDown, touchMove and
 * touchUp, which choose one child and load its values into the seek bars and pickers. Defaults
 * such as fontName, tColor and bgDrawable carry the last used style into the next new text.
 * Template reloading chains BlurOperationTwoAsync, LordStickersAsync and SaveStickersAsync, which
 * share sizeFull, dialogShow and txtShapeList to decide when dialogIs may close.
 */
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
import com.example.aspiration_pc11.biggercamera.DslrCamera.activity.ShareimgActivity;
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
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ComponentInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.FilterAdjuster;
import com.example.aspiration_pc11.biggercamera.CutPhoto.create.BlurOperationAsync;
import com.example.aspiration_pc11.biggercamera.CutPhoto.create.DatabaseHandler;
import com.example.aspiration_pc11.biggercamera.CutPhoto.fragment.MainBackgroundFragment;
import com.example.aspiration_pc11.biggercamera.CutPhoto.fragment.MainStickerFragment;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.TextInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.AutoFitEditText;
import com.example.aspiration_pc11.biggercamera.activity.MyImages;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;
import com.example.aspiration_pc11.biggercamera.listioner.OnItemClickListner;
import com.example.aspiration_pc11.biggercamera.listioner.RecyclerItemClickListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editing screen for a cut-out photo. Bottom tabs open panels for stickers, text, effects,
 * backgrounds and cutting. Stickers and text boxes are children of txt_stkr_rel. The activity
 * itself is the click, seek bar, color, snap, touch and image-sticker listener for these views.
 *
 * Every editing action changes only the children whose border is visible, that is, the selected
 * ones. The save writes a rendering of main_rel as an image file. Static fields are shared with
 * other classes through this class rather than through an instance.
 */
public class PasteActivity extends BaseActivity implements OnClickListener, OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {
    private static final String TAG = "PasteActivity";
    /**
     * Assigned to this instance in onCreate before cutImageList runs; cutImageList reads its
     * resources through this field, so the assignment has to come first.
     */
    public static Activity context;
    /**
     * Toggle for the layer list in lay_container. It is hidden while the list is shown and made
     * visible again once the 200 ms slide-out has passed.
     */
    public static ImageView btn_layControls;

    /**
     * Tile-size bar with max 290 and start 90. Constants.getTiledBitmap receives this bar when
     * tiling a texture background, and its progress changes retile the background through
     * addTilesBG.
     */
    public static SeekBar seek_tailys;
    public static ProgressDialog progressDilog;
    /**
     * Static so other classes can reach the text and sticker layer. Child order is drawing order,
     * and saveComponent1 stores it as ORDER.
     *
     * Static, so onColor and other classes reach the overlay container without an instance. Child
     * indices passed as rel refer to this layout.
     */
    public static RelativeLayout txt_stkr_rel;
    public static Bitmap finalBitmapImage;
    /**
     * Set to true by saveBitmap once the output file has been compressed and flushed.
     */
    public static boolean isUpadted;
    public final static int OVERLAY = 44;
    /**
     * Same instance as context but typed as PasteActivity; the runnable posted in
     * setImageBitmapAndResizeLayout passes it to Constants.guidelines_bitmap.
     */
    public static PasteActivity activity;
    /**
     * Displays the current background. Its measured width sizes main_rel after a cut sticker
     * arrives, and its size is the target for gallery and colour backgrounds.
     */
    public static ImageView background_img;
    /**
     * Last bitmap placed in background_img. addTilesBG tiles from it, onStopTrackingTouch re-blurs
     * it, and freeMemory recycles it.
     */
    public static Bitmap imgBtmap;
    public static Bitmap withoutWatermark;
    /**
     * Gallery pick resized to a screenWidth square before MyImages opens with value sticker;
     * freeMemory recycles it.
     */
    public static Bitmap btmSticker;
    public static String cutfilePath;
    /**
     * Curve radius taken from seekTextCurve as progress minus 360. Static so other classes can
     * read it; the curve case calls setDrawParams on the selected text right after writing it.
     */
    public static int mRadius;
    /**
     * Frame that holds ListFragment. It slides in from the left when opened and is set GONE 200 ms
     * after a slide-out starts.
     */
    public static FrameLayout lay_container;
    /**
     * Paths of saved cut images. cutImageList replaces this list with a new one each time it runs,
     * before it reads the folder.
     */
    public static ArrayList<String> cutimgList = new ArrayList<>();
    /**
     * Request codes that onActivityResult compares against requestCode to decide how to read the
     * returned data.
     */
    private static final int SELECT_PICTURE_FROM_CAMERA = 905;
    private static final int SELECT_PICTURE_FROM_GALLERY = 907;
    private static final int TYPE_SHAPE = 9062;
    private static final int TYPE_STICKER = 9072;
    private static final int TEXT_ACTIVITY = 908;
    private static final int OPEN_CUSTOM_ACITIVITY = 4;
    private static final int SELECT_PICTURE_FROM_GALLERY_BACKGROUND = 909;
    /**
     * Keeps errorDialogTempInfo to a single showing. Each caller checks it first and clears it
     * right after the dialog opens.
     */
    boolean OneShow = true;
    /**
     * Initial overlay alpha on the 0 to 255 scale. It is kept equal to the starting progress of
     * seek.
     */
    //***** Controls the alpha of trans_img
    int alpha = 80;
    private Animation animSlide_RightLeft;
    private Animation animSlide_leftRight;
    /**
     * animSlideUp and animSlideDown are the animations started when the bottom panels open and
     * close.
     */
    private Animation animSlideDown;
    private Animation animSlideUp;
    /**
     * The bg*, fontName, *ColorSet, shadow and spacing fields keep the last values applied through
     * this screen. The setters below write to them.
     */
    // **** Background alpha control
    int bgAlpha = 0;
    int bgColor = Color.BLACK;
    /**
     * Cut tab; clicking it opens llcut and rebuilds the list of saved cuts.
     */
    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;
    /**
     * Stays "0" while a plain background colour is in use. setTextBgTexture replaces it with a
     * texture name, and updateBgColor sets it back to "0".
     *
     * Starts at "0", the same value onColor writes back whenever a solid background color is
     * picked.
     */
    String bgDrawable = "0";
    /**
     * Holds the first-use flags that limit each hint dialog to one showing across launches.
     */
    private Preferenc preferenc;
    /**
     * Decides whether template loading may close dialogIs. It is set false while a sticker file is
     * being regenerated, and set true when the count of handled items reaches the template size.
     */
    boolean dialogShow = true;
    String fontName = "";
    ImageButton btn_up_down;
    ImageButton btn_up_down1;
    /**
     * Result of the compress call in saveBitmap, reset to false when each save starts. The
     * progress dialog's dismiss listener reads it: true opens the share screen, false shows the
     * memory error.
     */
    boolean checkMemory;
    /**
     * Colour type written into the next sticker's ComponentInfo by addSticker. touchUp shows
     * lay_color only for stickers whose type is white.
     */
    String color_Type;
    /**
     * Saved text and sticker rows keyed by ORDER and filled in LordStickersAsync. Both kinds share
     * one key space, and stickers are put after texts, so a sticker with the same ORDER replaces
     * the text.
     */
    HashMap<Integer, Object> txtShapeList;
    ImageButton lay_dupliText;
    private Animation animTopTOBottom;
    /**
     * Hex swatch strings that onCreate parses into the colour rows of all four line pickers. Entry
     * 5 is the starting selection of the shadow and background pickers.
     */
    String[] pallete = {"#cccccc", "#ffffff", "#cccccc", "#999999",
            "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520",
            "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
            "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999",
            "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333",
            "#ff0033", "#cc0033"};
    /**
     * Set to b followed by the background position for resource and stored-file backgrounds, for
     * example b3, and to empty for a stored file with no ratio.
     */
    String frame_Name = "";
    CutImageAdapter cutImageAdapter;
    /**
     * Rotation given to new text by addTextDialog. touchDown copies it from the touched view, and
     * template loading copies it from each text row.
     */
    float rotation = 0.0f;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;
    /**
     * When true, onTouchApply shows the tile bar row again. The gallery, colour and crop
     * background paths set it to false.
     */
    boolean showtailsSeek = false;
    /**
     * Number of template items handled so far. Template loading compares it with
     * txtShapeList.size() to decide when dialogIs may close.
     */
    int sizeFull = 0;
    int stkrColorSet = Color.parseColor("#ffffff");
    /**
     * Text alpha given to new text. touchDown reads it from the touched text and pushes it into
     * verticalSeekBar.
     */
    int tAlpha = 100;
    int tColor = Color.WHITE;
    /**
     * File path of a stored background, emptied for resource and colour backgrounds.
     * SavebackgrundAsync writes the regenerated drawable to this path, and BlurOperationTwoAsync
     * tests it.
     */
    String temp_path = "";
    int textColorSet = Color.parseColor("#ffffff");
    SharedPreferences prefs, preferences;
    RelativeLayout rellative;
    /**
     * Scroll view around the canvas. It swallows every touch, the scroll helpers move or shrink it
     * so the selected child stays visible, and removeScroll puts it back.
     */
    ScrollView lay_scroll;
    int overlapDistance;
    /**
     * Layer list placed in lay_container. btn_layControls asks it to rebuild its rows through
     * getLayoutChild before sliding it in.
     */
    ListFragment listFragment;
    /**
     * Target scroll offset for lay_scroll. The scroll helpers set it, then click btn_bck1, whose
     * handler smooth-scrolls to this value.
     */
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
    /**
     * Alignment guides drawn to main_rel's size. touchDown shows them while a child is held, and
     * touchUp and the panel switches hide them.
     */
    ImageView guideline;
    ImageButton btn_bck1;
    /**
     * Absolute paths listed from the category1 sticker folder. drawBackgroundImage picks the entry
     * at the background position, so the order follows listFiles.
     */
    ArrayList<String> uriArry = new ArrayList<>();
    SeekBar verticalSeekBar = null;
    /**
     * Screen Y of lay_scroll after the background has been laid out, -1 until then. removeScroll
     * moves the scroll view back to this value minus 70 dp.
     */
    float yAtLayoutCenter = -1;
    /**
     * Passed as the first constructor argument of the sticker and background fragments.
     *
     * Orientation fields hold 1 or 2 and start at 1. Category fields start at index 0.
     */
    int stickerOrientation = 1;
    int backgroundOrientation = 1;
    int artWorkCategory = 0;
    int stickerCategory = 0;
    int backgroundCategory = 0;
    /**
     * Shadow offsets moved in steps of 4 by the shadow arrow buttons and applied to the selected
     * text. touchDown resets both to 0, so the arrows start from zero for each newly touched
     * child.
     */
    int leftRightShadow = 0;
    int topBottomShadow = 0;
    private String filename;
    BitmapFactory.Options options = new BitmapFactory.Options();
    ImageView background_blur;
    /**
     * Name of the chosen overlay drawable: o followed by the 1-based list position.
     */
    String overlay_Name = "";
    /**
     * Room above the canvas, computed as lay_scroll's screen top minus a fixed dp margin. The
     * scroll helpers compare the overlap against it to choose between moving and shrinking.
     */
    float distance;
    /**
     * Display size in pixels read in onCreate. The gallery and colour background paths overwrite
     * both fields with background_img's measured size.
     */
    float screenWidth;
    float screenHeight;
    /**
     * Template key passed to the text and sticker queries in LordStickersAsync and to each loader
     * it starts.
     */
    int template_id;
    /**
     * Background request fields: aspect ratio text, list position, source kind (Background, Color,
     * Temp_Path or no) and colour hex without its leading #.
     */
    String ratio, position, profile, hex;
    /**
     * Screen Y of lay_scroll, refreshed on each layout pass and in each scroll helper.
     */
    float parentY;
    /**
     * Progress dialog that the template loaders close once every saved item has been handled.
     */
    ProgressDialog dialogIs;
    SharedPreferences.Editor editor;
    /**
     * horizontalPicker picks text colour and horizontalPickerColor picks sticker colour; both call
     * updateColor.
     */
    private LineColorPicker horizontalPicker, horizontalPickerColor;
    /**
     * Canvas container whose layout size follows the background bitmap. saveBitmap draws it to
     * produce the saved image, and new stickers are centred on its size.
     */
    private RelativeLayout main_rel;
    RelativeLayout shape_rel;
    /**
     * When this frame is visible, back press clears and hides it before doing anything else.
     */
    FrameLayout mViewAllFrame;
    CBTextView txtheader;
    private Typeface ttf;
    private Typeface ttfHeader;
    private int count_stkr = 7;
    /**
     * Horizontal list of saved cut images, rebuilt by cutImageList.
     */
    @BindView(R.id.cutRecyclearView)
    RecyclerView cutRecyclearView;
    /**
     * Tile resource for texture backgrounds. The value 0 means no tiling, in which case addTilesBG
     * does nothing.
     */
    private int curTileId = 0;
    /**
     * True while the text dialog rewrites an existing text instead of adding one. doubleTabPrass
     * sets it. The add button clears it, and so does a TEXT_ACTIVITY result that is not OK.
     * Editing targets the last child of txt_stkr_rel.
     */
    private boolean editMode = false;
    /**
     * focusedView is the child last pressed. focusedCopy takes a snapshot of it when a panel
     * expander is clicked, and touchUp auto-scrolls text only while the two refer to the same
     * view.
     */
    private View focusedCopy = null, focusedView;
    /**
     * hr and wr are the height and width scale of the background fitted into center_rel.
     * setImageBitmapAndResizeLayout computes them, and reloaded template children are passed them
     * through optimize.
     */
    private float hr = 1;
    /**
     * Starting progress of the blur bar.
     *
     * blurAlpha keeps the last non-zero blur alpha so the tile seek bar can restore blur visibility.
     * seekValue keeps the tile seek bar's progress.
     */
    private int blurAlpha = 0;
    private int seekValue = 90;
    /**
     * Starting colour of every AmbilWarna dialog opened from this screen.
     */
    private int bColor = Color.parseColor("#4149b6");
    /**
     * Area around the canvas. Tapping it closes panels and deselects, and its size bounds the
     * scaled copy used for the blur and for wr and hr.
     */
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
    /**
     * Current shadow page: 0 shows layoutShadow1 and 1 shows layoutShadow2. The tab button flips
     * it.
     */
    private int shadowFlag = 0;
    private SeekBar seekBar_shadow;
    //*****Seek bar
    private SeekBar seekBar3;
    /**
     * Bottom tab icons. Each tab switch resets all five icons and then gives the active tab its
     * selected drawable.
     */
    private ImageView iv_text, iv_sticker, iv_effect, iv_userbackground, iv_background;
    /**
     * Tapping this area closes the panels and clears the selection through onTouchApply.
     */
    private RelativeLayout lay_touchremove;
    private LinearLayout layFontsControl, lay_fonts_style, layColorsControl, layBackgndControl, layShadowControl, layControlsControl;
    RelativeLayout lay_filter;
    private LinearLayout lay_textEdit;
    private LinearLayout lay_fonts_Spacing, layoutFilterView, lay_fonts_Curve;
    private ImageView imgFontStyle, imgFontSpacing, imgFontCurve;
    private TextView txtFontsControl, txt_fonts_Style, txt_fonts_Spacing, txt_fonts_curve;
    /**
     * Overlay alpha bar with max 255 and start 80, the same value as alpha.
     */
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
    // Text & Stickers
    RelativeLayout lay_color, lay_StkrMain, lay_TextMain, lay_hue, lay_colorOpacity;
    private ImageView imgColorOpacityIcon;
    private ImageView imgColorControl;
    private LinearLayout layoutEffectView;
    private LinearLayout btnLayoutEffect;
    private LinearLayout btnLayoutFilter;
    private ImageView imgContolIcon, imgTextControl, imgFontControl, imgShadowControl, imgBackgroundControl;
    //////////////////////////////////////Save Image///////////////////////////////////////
    private Bitmap bitmap;
    private LinearLayout lay_effects;
    private TextView txtControlText, txtTextControls;
    private TextView txtColorsControl, txtBgControl, txtShadowControl, txtColorOpacity;
    private LinearLayout seekbar_handle;
    /**
     * Sticker edit controls inside lay_StkrMain. The expander button and back press both decide
     * what to do from its visibility.
     */
    private LinearLayout seekbar_container;
    RelativeLayout lay_controlStkr;
    /**
     * Row holding the tile bar. Resource and colour backgrounds hide it, and onTouchApply shows it
     * again when showtailsSeek is true.
     */
    RelativeLayout lay_handletails;
    /**
     * Overlay image above the background. Its alpha follows seek, and setBitmapOverlay replaces
     * its bitmap.
     */
    ImageView trans_img;
    /**
     * Last value of the text alpha bar. touchUp writes it back into the bar unless it is 0.
     */
    private int lastTextAlpha;
    ImageView btnColorBackgroundPic, btnImgBackground, btnImgCameraSticker;
    ImageView btnEditControlBg, btnEditControlColor, btnEditControlShadowColor;
    ImageView img_oK, btnShadowTop, btnShadowBottom, btnShadowLeft, btnShadowRight;

    private LineColorPicker pickerBg;
    /**
     * Blur alpha bar with max 255, starting at blurAlpha.
     */
    private SeekBar seek_blur;

    LinearLayout lay_sticker, lay_edit, lay_colorOacity;
    LinearLayout controlsShowStkr;
    LinearLayout lay_background;
    LinearLayout lay_dupliStkr;
    /**
     * Font grid adapter, created again each time the font tab opens, with its highlight reset to
     * index 0.
     */
    FontAdapter adapter;
    /**
     * Text background textures. Position n stands for texture btxtn. touchDown selects 500 when a
     * text has no texture or zero background alpha, and otherwise selects the number parsed from
     * its btxt name.
     */
    RecyclerTextBgAdapter adaptor_txtBg;
    RecyclerOverLayAdapter adaptor_overlay;
    @BindView(R.id.b0)
    ImageView b0;
    /**
     * Cut-image panel. It is visible at start and hidden by any other tab, by deselection and by
     * touches on children.
     */
    @BindView(R.id.llcut)
    LinearLayout llcut;

    // Either shows the latest cut sticker or resets the background list and opens the custom screen.
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true cutsticker extra adds EraseActivity.smoothBitmap as a sticker after a delay;
            // a false or absent extra takes the background branch.
            if (intent.getBooleanExtra("cutsticker", false)) {
                ongetCutSticker();
            } else {
                Log.e("PasteActivity", "onReceive: ");
                // Closes the background panel and rebuilds its fragment at orientation 1, then
                // applies Constants.bitmap as the new background through openCustomActivity.
                lay_background.setVisibility(View.GONE);
                backgroundOrientation = 1;
                btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_1));
                BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
                openCustomActivity(null, intent);
            }
        }
    };

    /**
     * Setup order matters. findView and intilization bind views before anything reads them. The
     * static handles are set before cutImageList uses them. The pickers receive their colours
     * before their listeners are attached.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window is
        // created without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(arg0);

        // Fresco has to be initialised before any Fresco drawee view is inflated, so this call
        // comes before setContentView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_paste_photo);
        // ButterKnife fills the @BindView fields (cutPhoto, cutRecyclearView, b0 and llcut);
        // intilization attaches a listener to cutPhoto, so the bind has to happen first.
        ButterKnife.bind(this);

        preferenc = new Preferenc(getApplicationContext());
        AndroidNetworking.initialize(getApplicationContext());
        // Display size in pixels. It serves as the target box when backgrounds are resized and is
        // passed to stickers through optimizeScreen.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        findView();
        intilization();

        // Static handles for cutImageList, adapters and posted runnables; they are set before
        // cutImageList runs below.
        PasteActivity.context = this;
        PasteActivity.activity = this;
        options.inScaled = false;

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs = getSharedPreferences("MY_PREFS_NAME", Activity.MODE_PRIVATE);
        editor = getSharedPreferences("MY_PREFS_NAME", Activity.MODE_PRIVATE).edit();


        ttfHeader = Constants.getHeaderTypeface(this);
        txtheader = findViewById(R.id.txtheader);
        txtheader.setText("CutOuts");
        // With loadUserFrame, a ratio of cropImg uses the bitmap already held in Constants.bitmap.
        // Any other ratio is drawn from the extras by drawBackgroundImage.
        if (getIntent().getBooleanExtra("loadUserFrame", false)) {
            Bundle bundle = getIntent().getExtras();
            if (!bundle.getString("ratio").equals("cropImg")) {
                ratio = bundle.getString("ratio");
                position = bundle.getString("position");
                profile = bundle.getString("profile");
                hex = bundle.getString("hex");
                drawBackgroundImage(ratio, position, profile, "nonCreated");
            } else if (bundle.getString("ratio").equals("cropImg")) {
                // The crop path records a ratio-less Temp_Path background with position 1, the
                // same state the gallery and colour paths leave behind.
                ratio = "";
                position = "1";
                profile = "Temp_Path";
                hex = "";

                Bitmap temp;
                // The bitmap is fitted to the screen box before setImageBitmapAndResizeLayout
                // sizes main_rel from it.
                temp = ImageUtils.resizeBitmap(Constants.bitmap, (int) screenWidth, (int) screenHeight);
                setImageBitmapAndResizeLayout(temp, "nonCreated");
            }
        }


        // Each swatch string is parsed once, and the same array is given to all four pickers.
        int colors[] = new int[pallete.length];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(pallete[i]);
        }

        horizontalPicker.setColors(colors);
        horizontalPickerColor.setColors(colors);
        shadowPickerColor.setColors(colors);
        pickerBg.setColors(colors);

        // The text and sticker pickers start on textColorSet and stkrColorSet; the shadow and
        // background pickers start on swatch 5.
        horizontalPicker.setSelectedColor(textColorSet);
        horizontalPickerColor.setSelectedColor(stkrColorSet);
        shadowPickerColor.setSelectedColor(colors[5]);
        pickerBg.setSelectedColor(colors[5]);

        // txt_stkr_rel is still empty here, so the update calls below change no view. They also
        // leave the default fields alone, because those are written only inside the loops over
        // bordered children.
        int initialTextColor = horizontalPicker.getColor();
        int initialStickerColor = horizontalPickerColor.getColor();
        int initialShadowColor = shadowPickerColor.getColor();
        int initialBgColor = pickerBg.getColor();


        updateColor(initialTextColor);
        updateColor(initialStickerColor);
        updateShadow(initialShadowColor);
        updateBgColor(initialBgColor);

        // Both colour pickers call updateColor, which colours any bordered text and any bordered
        // sticker. A pick in either row therefore reaches both selected kinds.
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

        shadowPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                updateShadow(color);

            }
        });

        // The background picker calls updateBgColor, which also drops any text texture in favour
        // of the plain colour.
        pickerBg.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                updateBgColor(i);
            }
        });

        mViewAllFrame = findViewById(R.id.viewall_layout);

        guideline = findViewById(R.id.guidelines);

        // All five tab icons start on their unselected drawables.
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
        // Centres the scroll view in its parent. removeScroll rebuilds these same params to undo
        // the scroll helpers' changes.
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay_scroll.setLayoutParams(lParams);
        lay_scroll.postInvalidate();
        lay_scroll.requestLayout();
        // Two sets of arrow buttons, plain and S-suffixed, send the same four directions to
        // updatePositionSticker.
        final ImageButton btnLeft = (ImageButton) findViewById(R.id.btnLeft);
        final ImageButton btnRight = (ImageButton) findViewById(R.id.btnRight);
        final ImageButton btnUp = (ImageButton) findViewById(R.id.btnUp);
        final ImageButton btnDown = (ImageButton) findViewById(R.id.btnDown);

        final ImageButton btnLeftS = (ImageButton) findViewById(R.id.btnLeftS);
        final ImageButton btnRightS = (ImageButton) findViewById(R.id.btnRightS);
        final ImageButton btnUpS = (ImageButton) findViewById(R.id.btnUpS);
        final ImageButton btnDownS = (ImageButton) findViewById(R.id.btnDownS);


        // Left is decX, up is decY, right is incrX and down is incrY. RepeatListener is given 200,
        // 100 and the guideline view along with the click to run.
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
                        updatePositionSticker("decY");
                    }
                }));
        btnRight.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("incrX");
                    }
                }));
        btnDown.setOnTouchListener(new RepeatListener(200, 100, guideline,
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updatePositionSticker("incrY");
                    }
                }));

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


        // Shows the layer hint the first time only; the flag is kept in preferenc.
        oneTimeLayerAdjust();

        // Opens the cut panel, lists the saved cuts and queues the latest cut as a sticker.
        // ongetCutSticker waits 500 ms, so main_rel has been measured when addSticker centres the
        // sticker on its width and height.
        llcut.setVisibility(View.VISIBLE);
        cutImageList();
        ongetCutSticker();
    }

    /**
     * Looks up the text panel's tab icons, labels and control buttons. The only listener attached
     * here is the switch between the two shadow pages.
     */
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

                // Switches between the two shadow pages. The two tab images swap drawables, so the
                // tab of the visible page looks selected, and the arrow button points the other
                // way.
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

    /**
     * Turns a background request into a bitmap. Background decodes a bundled resource chosen by
     * position. Color fills a 500x650 bitmap from hex. Temp_Path loads a stored file from the
     * category1 sticker folder, or has SavebackgrundAsync regenerate it. The value no draws
     * nothing. connect is parsed as an integer before any branch, so a non-numeric position throws
     * at once.
     */
    private void drawBackgroundImage(String ratio, String connect, String Back_color, String state) {
        lay_sticker.setVisibility(View.GONE);
        int positionBackground = Integer.parseInt(connect);
        if (Back_color.equals("no")) {
            // no background to draw
        } else if (Back_color.equals("Background")) {

            Log.e("Positinofbg", "===" + positionBackground);

            lay_handletails.setVisibility(View.GONE);

            // frame_Name records the resource as b followed by the position, for example b3 for
            // position 3.
            frame_Name = "b" + String.valueOf(positionBackground);

            Bitmap bMap = null;
            temp_path = "";

/*for size of image*/
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), Constants.backgroundIds[positionBackground], options);


            // The decode below uses sampleOptions, so only its inSampleSize applies; the bounds-only
            // flag is set on the separate options object.
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // Samples for the shorter screen side. On a 1080x1920 display the requested size is
            // 1080, and getClosestResampleSize compares it against the resource's bounds.
            int requestedSize = (screenWidth < screenHeight) ? (int) screenWidth : (int) screenHeight;
            sampleOptions.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, requestedSize);
            options.inJustDecodeBounds = false;
            bMap = BitmapFactory.decodeResource(getResources(), Constants.backgroundIds[positionBackground], sampleOptions);

            bitmapRatio(ratio, Back_color, bMap, state);


        } else if (Back_color.equals("Color")) {

            lay_handletails.setVisibility(View.GONE);
            temp_path = "";
            // A colour background starts as a 500x650 fill, and bitmapRatio then crops and scales
            // it like any other image.
            Bitmap bMap = Bitmap.createBitmap(500, 650, Bitmap.Config.ARGB_8888);
            // hex is stored without its leading #, so it is prefixed here before parsing.
            bMap.eraseColor(Color.parseColor("#" + hex));
            bitmapRatio(ratio, Back_color, bMap, state);

        } else if (Back_color.equals("Temp_Path")) {
            // With no ratio, frame_Name is cleared; otherwise it takes the b-prefixed position as
            // in the resource branch.
            if (ratio.equals("")) {
                frame_Name = "";
            } else {
                frame_Name = "b" + String.valueOf(positionBackground);
            }
            Bitmap bMap = null;

            // mkdirs is tried only when the folder is absent, so the block runs when the folder
            // already exists or has just been created.
            File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
            if (Folder.exists() || Folder.mkdirs()) {
                File file_child = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");

                if (!file_child.exists()) {
                    if (state.equals("nonCreated")) {

                        uriArry.clear();


                        File[] allfiles = file_child.listFiles();
                        for (File file_name : allfiles) {
                            uriArry.add(file_name.getAbsolutePath());
                        }
                        temp_path = uriArry.get(positionBackground);
                    }

                    File tempFile = new File(temp_path);

                    if (tempFile.exists()) {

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

                            String drawableName = tempFile.getName().replace(".png", "");
                            new SavebackgrundAsync().execute(drawableName, ratio, "Temp_Path", state);

                        } else {
                            if (OneShow) {
                                errorDialogTempInfo();
                                OneShow = false;
                            }
                        }
                    }
                } else {

                    if (count_stkr == 7) {
                        // nonCreated lists the folder again and takes the file at the background
                        // position, in listFiles order. Other states reuse the temp_path set
                        // earlier. A position past the end of the list throws.
                        if (state.equals("nonCreated")) {

                            uriArry.clear();


                            File[] allfiles = file_child.listFiles();
                            for (File file_name : allfiles) {
                                uriArry.add(file_name.getAbsolutePath());
                            }
                            temp_path = uriArry.get(positionBackground);
                        }
                        File tempFile = new File(temp_path);
                        if (tempFile.exists()) {

                            try {
                                Uri contentUri = Uri.parse(temp_path);
                                // Target is the longer screen side, unlike the resource branch,
                                // which uses the shorter one.
                                int requestedSize = (screenWidth > screenHeight) ? (int) screenWidth : (int) screenHeight;
                                // getResampleImageBitmap can throw IOException. The catch below
                                // only logs it, so no background is set in that case.
                                bMap = ImageUtils.getResampleImageBitmap(contentUri, this, requestedSize);
                                bitmapRatio(ratio, "Temp_Path", bMap, state);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        } else {

                            // With no ratio, a stored file that is gone shows the error dialog
                            // once. With a ratio, the file is rebuilt from the drawable named
                            // after it (the file name without .png) and drawn when that task
                            // finishes.
                            if (ratio.equals("")) {
                                if (OneShow) {
                                    errorDialogTempInfo();
                                    OneShow = false;
                                }
                            } else {
                                new SavebackgrundAsync().execute(tempFile.getName().replace(".png", ""), ratio, "Temp_Path", state);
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
                        File tempFile = new File(temp_path);
                        if (tempFile.exists()) {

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
                                String drawableName = tempFile.getName().replace(".png", "");
                                new SavebackgrundAsync().execute(drawableName, ratio, "Temp_Path", state);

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
                // The folder is absent and cannot be created, so a toast is shown and the
                // background is left unchanged.
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Centre-crops bMap to the named ratio, fits the result to the screen box and hands it to
     * setImageBitmapAndResizeLayout. The recognised ratios are 1:1, 16:9, 9:16, 4:3 and 3:4; an
     * empty ratio uses the bitmap as it is.
     */
    private void bitmapRatio(String ratio, String Back_color, Bitmap bMap, String state) {
        Bitmap bitmap = null;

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

        Bitmap bitmapFinal = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);

        // state only decides which blur task runs later. created selects BlurOperationTwoAsync,
        // which also reloads template children, and nonCreated selects BlurOperationAsync. Texture
        // bitmaps are tiled with curTileId and the tile bar first.
        if (state.equals("created")) {
            if (Back_color.equals("Texture")) {
                Bitmap tiledBitmap = Constants.getTiledBitmap(this, curTileId, bitmapFinal, seek_tailys);

                setImageBitmapAndResizeLayout(tiledBitmap, "created");
            } else {
                setImageBitmapAndResizeLayout(bitmapFinal, "created");
            }
        } else {
            if (Back_color.equals("Texture")) {
                Bitmap tiledBitmap = Constants.getTiledBitmap(this, curTileId, bitmapFinal, seek_tailys);

                setImageBitmapAndResizeLayout(tiledBitmap, "nonCreated");
            } else {
                setImageBitmapAndResizeLayout(bitmapFinal, "nonCreated");
            }
        }
    }
    /**
     * Cuts the centre of realImage to input_ratio_width:input_ratio_height. getnewWidth gives the
     * width that fits the full height, and getnewHeight gives the height that fits the full width;
     * whichever is smaller than the image is cut. Example: 1000x800 at 1:1 gives width 800, which
     * is below 1000, so the result is an 800x800 crop from x 100. The candidate height of 1000 is
     * not below 800, so that crop is kept.
     */
    public Bitmap cropInRatio(Bitmap realImage, int input_ratio_width, int input_ratio_height) {
        /*- find height and width of real image..*/
        float realWidth = realImage.getWidth();
        float realHeight = realImage.getHeight();
        Bitmap bmpRatio = null;
        float ratio_height, ratio_width;
        float width = 0, height = 0;
        int x = 0, y = 0;

        ratio_height = getnewHeight(input_ratio_width, input_ratio_height, realWidth, realHeight);
        ratio_width = getnewWidth(input_ratio_width, input_ratio_height, realWidth, realHeight);
        /*- to crop image with given ratio*/
        width = ratio_width;

        if (width <= realWidth && width < realWidth) {
            height = realHeight;
            // x centres the cut horizontally; with the 1000x800 example at 1:1 it is (1000 - 800)
            // / 2 = 100.
            x = (int) ((realWidth - width) / 2);
            y = 0;
            bmpRatio = Bitmap.createBitmap(realImage, x, y, (int) width, (int) height);

        }
        height = ratio_height;
        if (height <= realHeight && height < realHeight) {
            width = realWidth;
            x = 0;
            // y centres the cut vertically. Example: 800x1000 at 1:1 gives height 800 and y =
            // (1000 - 800) / 2 = 100.
            y = (int) ((realHeight - height) / 2);
            // if height of desire image is less then real height from centre of height it will crop the images.
            bmpRatio = Bitmap.createBitmap(realImage, x, y, (int) width, (int) height);
        }

        // When neither side needs cutting, both values still equal the image size and the original
        // bitmap is returned. Example: 1000x800 at 5:4 gives width 1000 and height 800.
        if (width == realWidth && height == realHeight) {
            return realImage;
        }
        return bmpRatio;
    }

    /**
     * Makes bitmap the background. main_rel takes its exact size, the guideline and lay_scroll's
     * screen position are captured after layout, wr and hr are measured against center_rel, and a
     * blur of the scaled copy is started.
     */
    private void setImageBitmapAndResizeLayout(final Bitmap bitmap, String status) {

        main_rel.getLayoutParams().width = bitmap.getWidth();
        main_rel.getLayoutParams().height = bitmap.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(bitmap);
        imgBtmap = bitmap;
        // Posted so that main_rel already has its new size when the guideline bitmap is drawn. The
        // inner post waits one more pass, so lay_scroll's screen position includes the change.
        main_rel.post(new Runnable() {
            @Override
            public void run() {
                guideline.setImageBitmap(Constants.guidelines_bitmap(activity, main_rel.getWidth(), main_rel.getHeight()));
                lay_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = {0, 0};
                        lay_scroll.getLocationOnScreen(location);
                        // Baseline Y for removeScroll, which puts lay_scroll back at
                        // yAtLayoutCenter minus 70 dp.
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

            // Fits the bitmap into center_rel's current size. That scaled copy is what gets
            // blurred, not the full bitmap.
            resizedBitmap = ImageUtils.resizeBitmap(bitmap, center_rel.getWidth(), center_rel.getHeight());

            float widthScaled = resizedBitmap.getWidth();
            float heightScaled = resizedBitmap.getHeight();

            // Scale factors of the fitted copy. For example, a bitmap 1080 wide fitted to 900
            // gives wr = 900 / 1080, about 0.833.
            wr = widthScaled / widthOrig;
            hr = heightScaled / heightOrig;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The blur view is shown only when blurAlpha is non-zero; the blur task below still runs either
        // way.
        if (blurAlpha != 0) {
            background_blur.setVisibility(View.VISIBLE);
        } else {
            background_blur.setVisibility(View.GONE);
        }

        // created starts BlurOperationTwoAsync, which clears the children and reloads the
        // template. Any other status only blurs.
        if (status.equals("created")) {
            new BlurOperationTwoAsync(PasteActivity.this, resizedBitmap, background_blur).execute("");
        } else {
            new BlurOperationAsync(PasteActivity.this, resizedBitmap, background_blur).execute("");
        }

    }

    /**
     * Binds the canvas, panel and seek bar views, sets starting values and listeners, builds the
     * overlay, sticker, background and text-texture lists, and adds ListFragment. seek and
     * seek_blur get their listeners after setProgress, so their starting values fire no callback.
     */
    private void intilization() {

        ttf = Constants.getTextTypeface(this);
        lay_container = (FrameLayout) findViewById(R.id.lay_container);

        center_rel = (RelativeLayout) findViewById(R.id.center_rel);
        iv_text = (ImageView) findViewById(R.id.b4);
        btnUpViewSticker = (ImageView) findViewById(R.id.btnUpViewSticker);
        btnUpViewBackgrond = (ImageView) findViewById(R.id.btnUpViewBackgrond);
        btnImgCameraSticker = (ImageView) findViewById(R.id.btnImgCameraSticker);
        btnImgBackground = (ImageView) findViewById(R.id.btnImgBackground);
        btnColorBackgroundPic = (ImageView) findViewById(R.id.btnColorBackgroundPic);

        iv_sticker = (ImageView) findViewById(R.id.b3);
        iv_effect = (ImageView) findViewById(R.id.b2);
        iv_userbackground = (ImageView) findViewById(R.id.b0);
        iv_background = (ImageView) findViewById(R.id.iv_background);

        lay_touchremove = (RelativeLayout) findViewById(R.id.lay_touchremove);
        lay_TextMain = (RelativeLayout) findViewById(R.id.lay_TextMain);
        lay_StkrMain = (RelativeLayout) findViewById(R.id.lay_StkrMain);
        btn_up_down = (ImageButton) findViewById(R.id.btn_up_down);
        btn_up_down1 = (ImageButton) findViewById(R.id.btn_up_down1);
        main_rel = (RelativeLayout) findViewById(R.id.main_rel);


        background_img = (ImageView) findViewById(R.id.background_img);
        background_blur = (ImageView) findViewById(R.id.background_blur);

        txt_stkr_rel = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        select_backgnd = (RelativeLayout) findViewById(R.id.select_backgnd);
        select_effect = (RelativeLayout) findViewById(R.id.select_effect);
        add_sticker = (RelativeLayout) findViewById(R.id.add_sticker);
        add_text = (RelativeLayout) findViewById(R.id.add_text);

        lay_effects = (LinearLayout) findViewById(R.id.lay_effects);
        lay_sticker = (LinearLayout) findViewById(R.id.lay_sticker);
        lay_background = (LinearLayout) findViewById(R.id.lay_background);

        lay_handletails = (RelativeLayout) findViewById(R.id.lay_handletails);
        seekbar_container = (LinearLayout) findViewById(R.id.seekbar_container);
        seekbar_handle = (LinearLayout) findViewById(R.id.seekbar_handle);
        shape_rel = (RelativeLayout) findViewById(R.id.shape_rel);
        seek_tailys = (SeekBar) findViewById(R.id.seek_tailys);
        alphaSeekbar = (SeekBar) findViewById(R.id.alpha_seekBar);
        seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        seekBar_shadow = (SeekBar) findViewById(R.id.seekBar_shadow);
        seekTextCurve = (SeekBar) findViewById(R.id.seekTextCurve);

        hueSeekbar = (SeekBar) findViewById(R.id.hue_seekBar);
        seekShadowBlur = (SeekBar) findViewById(R.id.seekShadowBlur);
        trans_img = (ImageView) findViewById(R.id.trans_img);
        // These bars have listeners before their setProgress calls below, so those calls already
        // run onProgressChanged. With no children and curTileId 0, the only effect is that
        // seek_tailys hides the blur view and sets seekValue to 90.
        alphaSeekbar.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar_shadow.setOnSeekBarChangeListener(this);
        hueSeekbar.setOnSeekBarChangeListener(this);
        seek_tailys.setOnSeekBarChangeListener(this);
        seek = (SeekBar) findViewById(R.id.seek);
        lay_filter = (RelativeLayout) findViewById(R.id.lay_filter);

        lay_dupliText = (ImageButton) findViewById(R.id.lay_dupliText);
        lay_dupliStkr = (LinearLayout) findViewById(R.id.lay_dupliStkr);
        lay_edit = (LinearLayout) findViewById(R.id.lay_edit);
        lay_dupliText.setOnClickListener(this);
        lay_dupliStkr.setOnClickListener(this);
        lay_edit.setOnClickListener(this);
        seek_blur = (SeekBar) findViewById(R.id.seek_blur);
        logo_ll = (LinearLayout) findViewById(R.id.logo_ll);
        img_oK = (ImageView) findViewById(R.id.btn_done);
        btn_layControls = (ImageView) findViewById(R.id.btn_layControls);
        lay_textEdit = (LinearLayout) findViewById(R.id.lay_textEdit);
        verticalSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        horizontalPicker = (LineColorPicker) findViewById(R.id.picker);
        horizontalPickerColor = (LineColorPicker) findViewById(R.id.picker1);
        shadowPickerColor = (LineColorPicker) findViewById(R.id.pickerShadow);
        pickerBg = (LineColorPicker) findViewById(R.id.pickerBg);
        lay_color = (RelativeLayout) findViewById(R.id.lay_color);
        lay_hue = (RelativeLayout) findViewById(R.id.lay_hue);
        imgContolIcon = (ImageView) findViewById(R.id.imgContolIcon);
        imgColorOpacityIcon = (ImageView) findViewById(R.id.imgColorOpacityIcon);
        txtControlText = (TextView) findViewById(R.id.txtControlText);
        txtColorOpacity = (TextView) findViewById(R.id.txtColorOpacity);
        seekLetterSpacing = (SeekBar) findViewById(R.id.seekLetterSpacing);
        seekLineSpacing = (SeekBar) findViewById(R.id.seekLineSpacing);

        // Default background from drawable b3. setImageBitmapAndResizeLayout1 sizes main_rel and
        // sets imgBtmap but starts no blur.
        Bitmap defaultBackground = BitmapFactory.decodeResource(getResources(), R.drawable.b3);
        setImageBitmapAndResizeLayout1(defaultBackground);

        // Default overlay o1, the same drawable the overlay list gives for position 0.
        Bitmap defaultOverlay = BitmapFactory.decodeResource(getResources(), R.drawable.o1);
        trans_img.setImageBitmap(defaultOverlay);

        hueSeekbar.setProgress(1);
        // The overlay alpha bar spans 0 to 255 and starts at 80, the same as alpha, which is
        // applied to trans_img just below.
        seek.setMax(255);
        seek.setProgress(80);
        seek_blur.setMax(255);
        seekBar_shadow.setProgress(0);
        seekBar3.setProgress(255);
        seek_blur.setProgress(blurAlpha);
        trans_img.setImageAlpha(alpha);

        // The tile bar has max 290 and starts at 90, the same as seekValue.
        seek_tailys.setMax(290);
        seek_tailys.setProgress(90);

        seek.setOnSeekBarChangeListener(this);
        seek_blur.setOnSeekBarChangeListener(this);
        img_oK.setOnClickListener(this);
        btn_layControls.setOnClickListener(this);
        llcut.setOnClickListener(this);

        select_backgnd.setOnClickListener(this);
        select_effect.setOnClickListener(this);

        add_sticker.setOnClickListener(this);
        add_text.setOnClickListener(this);
        lay_touchremove.setOnClickListener(this);
        center_rel.setOnClickListener(this);

        animSlideUp = Constants.getAnimUp(PasteActivity.this);
        animTopTOBottom = Constants.getAnimTopToBottom(PasteActivity.this);
        animSlideDown = Constants.getAnimDown(PasteActivity.this);

        animSlide_leftRight = Constants.getAnimUpDown(PasteActivity.this);
        animSlide_RightLeft = Constants.getAnimDownUp(PasteActivity.this);
        verticalSeekBar.setOnSeekBarChangeListener(this);

        btnUpViewSticker.setOnClickListener(this);
        btnUpViewBackgrond.setOnClickListener(this);

        btnImgCameraSticker.setOnClickListener(this);
        btnImgBackground.setOnClickListener(this);
        btnColorBackgroundPic.setOnClickListener(this);

        cutPhoto.setOnClickListener(this);

        // Builds the overlay list, then the sticker category tabs, then places the sticker and
        // background fragments at their starting orientation and category.
        initOverlayRecycler();
        overLaySticker();
        StickerCategoryVertical(stickerOrientation, stickerCategory);
        BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);

        // Gives the panels and bars empty click listeners before the text controls' own listeners
        // are attached below.
        fackClick();

        seekLetterSpacing.setOnSeekBarChangeListener(this);
        seekLineSpacing.setOnSeekBarChangeListener(this);
        seekTextCurve.setOnSeekBarChangeListener(this);
        seekShadowBlur.setOnSeekBarChangeListener(this);


        fontsShow = (LinearLayout) findViewById(R.id.fontsShow);
        fontsEffect = (LinearLayout) findViewById(R.id.fontsStyle);
        fontsSpacing = (LinearLayout) findViewById(R.id.fontsSpacing);
        fontsCurve = (LinearLayout) findViewById(R.id.fontsCurve);
        colorShow = (LinearLayout) findViewById(R.id.colorShow);
        sadowShow = (LinearLayout) findViewById(R.id.sadowShow);
        bgShow = (LinearLayout) findViewById(R.id.bgShow);
        controlsShow = (LinearLayout) findViewById(R.id.controlsShow);

        adaptor_txtBg = new RecyclerTextBgAdapter(this, Constants.textBackgroundIds);
        RecyclerView bgListVisw = (RecyclerView) findViewById(R.id.txtBg_recylr);
        bgListVisw.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgListVisw.setHasFixedSize(true);
        bgListVisw.setAdapter(adaptor_txtBg);

        // Position n applies texture btxtn to the selected text; for example, position 4 gives
        // btxt4.
        bgListVisw.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String BgImgText = "btxt" + String.valueOf(position);
                setTextBgTexture(BgImgText);

            }
        }));

//----------------text sticker finished--------
        controlsShow.setVisibility(View.VISIBLE);
        // The text panel opens on its controls tab.
        selectControl1();

//-----------controlStkr-------------------------------
        lay_colorOpacity = (RelativeLayout) findViewById(R.id.lay_colorOpacity);
        lay_controlStkr = (RelativeLayout) findViewById(R.id.lay_controlStkr);
        lay_colorOacity = (LinearLayout) findViewById(R.id.lay_colorOacity);
        controlsShowStkr = (LinearLayout) findViewById(R.id.controlsShowStkr);

        // Sticker sub-tabs switch between the colour and opacity area and the controls area.
        lay_colorOpacity.setOnClickListener(this);
        lay_controlStkr.setOnClickListener(this);

        showFragment();
    }

    /**
     * Replaces the sticker panel with a new MainStickerFragment for the orientation and category.
     * Each call also pushes a back-stack entry.
     */
    private void StickerCategoryVertical(int numCategory, int selectedStikerCategory) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameContainerSticker, new MainStickerFragment(numCategory, selectedStikerCategory)
        );
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Background counterpart of StickerCategoryVertical: a new MainBackgroundFragment for the
     * orientation and category, also added to the back stack.
     */
    private void BackgroundCategoryVertical(int numCategory, int selectedCategory) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameContainerBackground, new MainBackgroundFragment(numCategory, selectedCategory)
        );
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initOverlayRecycler() {
        adaptor_overlay = new RecyclerOverLayAdapter(this, Constants.overlayArr);
        RecyclerView overlayRcyclr = (RecyclerView) findViewById(R.id.overlay_recylr);
        overlayRcyclr.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayRcyclr.setHasFixedSize(true);
        overlayRcyclr.setAdapter(adaptor_overlay);

        // List positions start at 0 and drawable names at 1, so position 0 loads o1. getIdentifier
        // returns 0 when no such drawable exists.
        overlayRcyclr.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                overlay_Name = "o" + String.valueOf(position + 1);

                int ovrlayId = getResources().getIdentifier(overlay_Name, "drawable",
                        getPackageName());

                setBitmapOverlay(ovrlayId);
            }
        }));
    }

    /**
     * Sticker category tabs. Choosing one records its index in stickerCategory and rebuilds the
     * sticker fragment with the current orientation.
     */
    public void overLaySticker() {

        stickerCategoryAdapter = new StickerCategoryAdapter(
                this,
                Constants.stickerCatName,
                Constants.stickerImgNormal,
                Constants.stickerImgSelected);


        RecyclerView stickerRcyclr = (RecyclerView) findViewById(R.id.stickerview_recyclerview);

        stickerRcyclr.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerRcyclr.setHasFixedSize(true);
        stickerRcyclr.setAdapter(stickerCategoryAdapter);

        stickerCategoryAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> data,
                                        Integer listPosition,
                                        String tag,
                                        Activity activity)
            {

                int numCategory = stickerOrientation;
                stickerCategory = listPosition;

                StickerCategoryVertical(stickerOrientation, stickerCategory);
            }
        });

    }

    /**
     * Puts ListFragment into lay_container under the tag fragment, without a back-stack entry.
     */
    private void showFragment() {
        listFragment = new ListFragment();
        getSupportFragmentManager().beginTransaction().replace(
                R.id.lay_container,
                listFragment,
                "fragment")
                .commit();
    }

    /**
     * Click dispatcher for every view that uses this activity as its listener, keyed on view id.
     * The main tabs follow one pattern: restore the canvas, deselect, slide the layer list out,
     * toggle their own panel, close the others and update the five icons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Text panel sub-tabs. Each shows exactly one of the eight content areas and marks its tab
        // through the matching selectControl method.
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
            lay_colorOacity.setVisibility(View.VISIBLE);
            controlsShowStkr.setVisibility(View.GONE);

            imgContolIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
            imgColorOpacityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color_selected));

            txtControlText.setTextColor(getResources().getColor(R.color.white));
            txtColorOpacity.setTextColor(getResources().getColor(R.color.sticker_selected_color));

        } else if (id == R.id.lay_controlStkr) {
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

            // A new FontAdapter is built each time the font tab opens, so the highlight restarts
            // at index 0 and not at the current font.
            adapter = new FontAdapter(PasteActivity.this, getResources().getStringArray(R.array.fonts_array));
            adapter.setSelected(0);
            ((GridView) findViewById(R.id.font_gridview)).setAdapter(adapter);

            adapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
                @Override
                public void onClickCallBack(ArrayList<String> arrayList, Integer integer, String s, Activity activity) {
                    // The callback's string is the font name, applied to every selected text; the
                    // grid then moves its highlight to the tapped index.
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
            llcut.setVisibility(View.GONE);
            lay_effects.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            guideline.setVisibility(View.GONE);
            lay_sticker.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            onTouchApply();
        } else if (id == R.id.btnColorBackgroundPic) {
            // The background colour dialog builds a solid bitmap through updateBackgroundColor.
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
            // Orientation alternates between 1 and 2, the arrow icon follows, and the fragment is
            // rebuilt with the current category.
            if (stickerOrientation == 1) {
                stickerOrientation = 2;
                btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_1));
                StickerCategoryVertical(stickerOrientation, stickerCategory);
            } else if (stickerOrientation == 2) {
                stickerOrientation = 1;
                btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_1));
                StickerCategoryVertical(stickerOrientation, stickerCategory);
            }
        } else if (id == R.id.btnUpViewBackgrond) {
            if (backgroundOrientation == 1) {
                backgroundOrientation = 2;
                btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_1));
                BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
            } else if (backgroundOrientation == 2) {
                backgroundOrientation = 1;
                btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_1));
                BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
            }
        }
        //---------------------------AddText STikr--------------------------
        else if (id == R.id.add_sticker) {
            // A tab switch first undoes the scroll helpers' offset, clears every border and slides
            // the layer list out.
            removeScroll();
            removeImageViewControll();
            hideSlideBar();
            // Opens the sticker picker if it is closed and closes it otherwise, with the matching
            // slide animation.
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
            // The icon is chosen after the toggle, so it shows as selected only when the panel
            // ended visible.
            iv_sticker.setImageDrawable(getResources().getDrawable(lay_sticker.getVisibility() == View.VISIBLE ? R.drawable.shapes_sel : R.drawable.shapes));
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
            // Opens the text dialog empty for a new text box, with every panel closed and the text
            // icon selected.
            addTextDialog("");
        } else if (id == R.id.select_effect) {
            removeScroll();
            removeImageViewControll();
            hideSlideBar();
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
            iv_effect.setImageDrawable(getResources().getDrawable(lay_effects.getVisibility() == View.VISIBLE ? R.drawable.settings_sel : R.drawable.settings));
            iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
            iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        } else if (id == R.id.select_backgnd) {
            removeScroll();
            removeImageViewControll();
            hideSlideBar();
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
            iv_background.setImageDrawable(getResources().getDrawable(lay_background.getVisibility() == View.VISIBLE ? R.drawable.background_sel : R.drawable.background));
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
            // Snapshots the focused view, so a later touchUp knows that the expander was used for
            // this same view.
            focusedCopy = focusedView;
            removeScroll();
            lay_StkrMain.requestLayout();
            lay_StkrMain.postInvalidate();
            // Opens or closes the sticker controls. Both paths re-run stickerScrollView once the
            // panel has been laid out.
            if (seekbar_container.getVisibility() == RelativeLayout.VISIBLE) {
                hideResContainer();
            } else {
                showResContainer();
            }
        } else if (id == R.id.btn_up_down1) {
            focusedCopy = focusedView;
            removeScroll();
            lay_TextMain.requestLayout();
            lay_TextMain.postInvalidate();
            if (lay_textEdit.getVisibility() == RelativeLayout.VISIBLE) {
                hideTextResContainer();
            } else {
                showTextResContainer();
            }

        } else if (id == R.id.btn_layControls) {
            // On first use, the layer list shows a scroll hint once.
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
            // If the list is hidden, its rows are refreshed and it slides in. If it is shown, it
            // slides out over 200 ms and is set GONE after that time, when the toggle button
            // returns.
            if (lay_container.getVisibility() == View.GONE) {
                btn_layControls.setVisibility(View.GONE);
                listFragment.getLayoutChild();
                lay_container.setVisibility(View.VISIBLE);
                lay_container.animate().translationX(lay_container.getLeft()).setDuration(200).
                        setInterpolator(new DecelerateInterpolator()).start();
            } else {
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
            // Restores the canvas, closes all panels and clears every border before rendering.
            // Selection borders and the guideline view are therefore hidden when saveBitmap draws
            // main_rel.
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
            // true saves as PNG.
            saveBitmap(true);
        } else if (id == R.id.lay_dupliStkr) {
            // Duplicates the first bordered sticker. count is read before the loop, so appended
            // copies are not visited again. removeImageViewControll then clears every border, so
            // later originals no longer count as selected, and only the new copy ends up bordered.
            View stkrView;

            int count = txt_stkr_rel.getChildCount();
            for (int i = 0; i < count; i++) {
                stkrView = txt_stkr_rel.getChildAt(i);
                if (stkrView instanceof ResizableStickerView) {
                    if (((ResizableStickerView) stkrView).getBorderVisibility()) {

                        ResizableStickerView sticker = ((ResizableStickerView) stkrView);
                        ResizableStickerView iv_sticker_dup = new ResizableStickerView(this);
                        iv_sticker_dup.setComponentInfo(sticker.getComponentInfo());
                        iv_sticker_dup.setId(View.generateViewId());
                        iv_sticker_dup.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                        txt_stkr_rel.addView(iv_sticker_dup);
                        removeImageViewControll();

                        iv_sticker_dup.setOnTouchCallbackListener(this);
                        iv_sticker_dup.setBorderVisibility(true);
                    }
                }
            }
        } else if (id == R.id.lay_dupliText) {
            // Text counterpart of sticker duplication. The copy is added before setTextInfo
            // receives the original's TextInfo, and it ends up the only bordered child.
            View txtView;

            int count = txt_stkr_rel.getChildCount();

            for (int i = 0; i < count; i++) {
                txtView = txt_stkr_rel.getChildAt(i);
                if (txtView instanceof AutofitTextRel) {
                    if (((AutofitTextRel) txtView).getBorderVisibility()) {
                        AutofitTextRel autofitTextRelOld = (AutofitTextRel) txtView;
                        AutofitTextRel autofitTextRelNew = new AutofitTextRel(PasteActivity.this);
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
            onBackPressed();
        } else if (id == R.id.btn_bck1) {
            // Smooth-scrolls to distanceScroll; the scroll helpers click this button after
            // computing that value.
            lay_scroll.smoothScrollTo(0, distanceScroll);
        } else if (id == R.id.cutPhoto) {
            // Cut tab: opens llcut, closes the other panels, marks the cut icon and lists the
            // saved cuts again.
            llcut.setVisibility(RelativeLayout.VISIBLE);
            lay_effects.setVisibility(View.GONE);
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

    /**
     * Moves the shared horizontal shadow offset 4 to the right and applies it to each selected
     * text. For example, two presses from 0 give 8.
     */
    private void setRightShadow() {
        leftRightShadow = leftRightShadow + 4;
        int i = 0;
        // Loop pattern used throughout: v is fetched with getChildAt(++i) before the bound is
        // checked, so the final out-of-range fetch, which returns null, is never used. With no
        // children the body never runs.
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
     * Lists the saved cut images in the tempFolder folder on external storage, in descending name
     * order, and shows them in cutRecyclearView. Tapping one adds its bitmap as a coloured
     * sticker.
     */
    public void cutImageList(){

        cutimgList = new ArrayList<>();
        File directory = new File(Environment.getExternalStorageDirectory().getPath()+"/"+context.getResources().getString(R.string.tempFolder));
        // listFiles returns null when the folder is absent. cutimgList has already been replaced
        // by an empty list, and the previous adapter stays attached.
        File[] files = directory.listFiles();
        if (files != null){
            for (int i = files.length - 1; i >=0 ; i--) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d(file.length()+"",file.length()+"");
                // files of 1 KB or less are treated as invalid images and skipped
                if(file.length() <= 1024){
                    Log.i("Invalid Image","Delete Image");
                }else{
                    // contains is used, not endsWith, so a path with .jpg, .png or .jpeg anywhere
                    // in it is accepted.
                    if (file.toString().contains(".jpg") || file.toString().contains
                            (".png") || file.toString().contains(".jpeg")) {
                        cutimgList.add(path);
                    }
                }
                System.out.println(path);
            }
            // Sorting and then reversing gives descending string order, not numeric order. For
            // example, cut_3.png comes before cut_20.png.
            Collections.sort(cutimgList);
            Collections.reverse(cutimgList);
            cutImageAdapter = new CutImageAdapter(this, this, cutimgList);
            cutRecyclearView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            cutRecyclearView.setHasFixedSize(true);
            cutRecyclearView.setAdapter(cutImageAdapter);

            cutImageAdapter.setItemClickCallback(new OnItemClickListner<Integer>() {
                @Override
                public void OnItemClickListner(View v, Integer pos, Bitmap mBitmap) {
                    color_Type = "colored";
                    addSticker("","",mBitmap);
                }
            });
        }else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Moves the horizontal shadow offset 4 to the left. For example, three presses from 0 give
     * -12.
     */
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
        // Down is positive: each press adds 4, so two presses from 0 give 8.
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
        // Up is negative: each press subtracts 4, so one press from 0 gives -4.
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

        // The dialog starts on bColor, not on the current text colour. OK goes through
        // updateColor, so a selected sticker is recoloured as well.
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

        // OK goes through updateShadow, which sets the shadow colour on selected text only and
        // records it for new text.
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

        // OK goes through updateBgColor, which replaces any texture on selected text with the
        // plain colour.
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

    /**
     * Opens the sticker controls and, after the panel has been laid out, checks whether
     * focusedView is covered and moves the canvas if needed.
     */
    private void showResContainer() {
        btn_up_down.animate().setDuration(500).start();
        btn_up_down.setBackgroundResource(R.drawable.textlib_down);
        seekbar_container.setVisibility(View.VISIBLE);
        lay_StkrMain.startAnimation(animSlideUp);
        lay_StkrMain.requestLayout();
        lay_StkrMain.postInvalidate();
        lay_StkrMain.post(new Runnable() {
            @Override
            public void run() {
                stickerScrollView(focusedView);
            }
        });
    }

    /**
     * Closes the sticker controls; stickerScrollView runs again against the new container position
     * once layout has finished.
     */
    private void hideResContainer() {
        btn_up_down.animate().setDuration(500).start();
        btn_up_down.setBackgroundResource(R.drawable.textlib_up);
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

    /**
     * Text counterpart of showResContainer, using lay_textEdit and textScrollView.
     */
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

    /**
     * Text counterpart of hideResContainer.
     */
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
     * Applies a texture name to each selected text at the background-alpha bar's value and records
     * it as the default for new text. bgColor becomes transparent, so new text carries only the
     * texture.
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
                    bgColor = Color.TRANSPARENT;
                    ((AutofitTextRel) txt_stkr_rel.getChildAt(i)).getTextInfo().setBG_DRAWABLE(name);
                    bgDrawable = textRel.getBgDrawable();
                    bgAlpha = seekBar3.getProgress();
                }
            }
        }
    }

    /**
     * Stores the font as the default for new text, then applies it to each selected text.
     */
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
     * letterSpacing has already been set from the bar as progress / 3, so progress 6 gives 2.0.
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

    /**
     * lineSpacing has already been set from the bar as progress / 2.
     */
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
     * No style state is kept here; each selected AutofitTextRel handles setBoldFont itself, and
     * the same holds for the style and alignment methods below.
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
     * Shows the overlay decoded at full size. On OutOfMemoryError it decodes again, sampled down
     * to the smaller side of main_rel; a 1080x1350 canvas gives a target of 1080.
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
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            int w = main_rel.getWidth();
            int h = main_rel.getHeight();
            int maxSize = w < h ? w : h;
            sampleOptions.inSampleSize = ImageUtils.getClosestResampleSize(option.outWidth, option.outHeight, maxSize);
            option.inJustDecodeBounds = false;
            // Only sampleOptions carries inSampleSize. The flag reset on option just above has no
            // effect on this decode.
            Bitmap sampledOverlay = BitmapFactory.decodeResource(this.getResources(), resId, sampleOptions);
            trans_img.setImageBitmap(sampledOverlay);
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
                // Text and sticker are checked separately, so one colour reaches both selected
                // kinds in a single pass. Each match also moves its own picker, so the swatch
                // follows the applied colour.
                if (textRel.getBorderVisibility()) {
                    textRel.setTextColor(color);
                    tColor = color;
                    textColorSet = color;
                    horizontalPicker.setSelectedColor(color);
                }
            }
            if (v instanceof ResizableStickerView) {

                ResizableStickerView stkrRel = (ResizableStickerView) v;
                if (stkrRel.getBorderVisibility()) {
                    stkrRel.setColor(color);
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
                    // Only text has a shadow colour, so stickers are skipped.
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
                    // The alpha comes from seekBar3 before the colour is set. bgDrawable returns
                    // to 0, so new text uses the plain colour.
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
        // Each selected text or sticker moves by its own incr or dec step. A string other than the
        // four names moves nothing.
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
                if (stkrRel.getBorderVisibility()) {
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
        // Clears and hides the view-all frame. onBackPressed ignores the returned value.
        mViewAllFrame.removeAllViews();
        mViewAllFrame.setVisibility(View.GONE);
        return false;
    }

    // text children are stored as text rows, every other child as a shape or sticker
    private void saveComponent1(long TEMPLATE_ID, DatabaseHandler db) {
        // ORDER is the child index, so reloading by sorted ORDER restores drawing order. Every
        // child that is not text goes to saveShapeAndSticker, which casts it to
        // ResizableStickerView.
        int i = 0;
        for (View v = txt_stkr_rel.getChildAt(i); i < txt_stkr_rel.getChildCount(); v = txt_stkr_rel.getChildAt(++i)) {

            if (v instanceof AutofitTextRel) {
                TextInfo info = ((AutofitTextRel) v).getTextInfo();
                info.setTEMPLATE_ID((int) TEMPLATE_ID);
                info.setORDER(i);
                info.setTYPE("TEXT");
                db.insertTextRow(info);
            } else
                saveShapeAndSticker(TEMPLATE_ID, i, TYPE_STICKER, db);
        }
    }

    /**
     * Saves the child at index stickerCount as a STICKER row, with that index as ORDER and
     * templateId as its template.
     */
    public void saveShapeAndSticker(long templateId, int stickerCount, int takeCount, DatabaseHandler db) {
        ResizableStickerView v = (ResizableStickerView) txt_stkr_rel.getChildAt(stickerCount);
        ComponentInfo componentInfo = v.getComponentInfo();
        componentInfo.setTEMPLATE_ID((int) templateId);
        componentInfo.setTYPE("STICKER");
        componentInfo.setORDER(stickerCount);
        db.insertComponentInfoRow(componentInfo);
    }


    /**
     * Modal dialog that adds a new text box or, in editMode, rewrites the last child of
     * txt_stkr_rel. The new TextInfo takes its style from the default fields, so new text copies
     * the last touched, loaded or edited text.
     */
    public void addTextDialog(final String s) {
        final Dialog dialog = new Dialog(PasteActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.addtext_dialog);
        // Not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        final AutoFitEditText autoFitEditText = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        Button btnCancelDialog = (Button) dialog.findViewById(R.id.btnCancelDialog);
        Button btnAddTextSDialog = (Button) dialog.findViewById(R.id.btnAddTextSDialog);
        autoFitEditText.setText(s);
        txtTitle.setTypeface(getBoldFont());
        autoFitEditText.setTypeface(getNormalFont());
        btnCancelDialog.setTypeface(getNormalFont());
        btnAddTextSDialog.setTypeface(getNormalFont());
        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnAddTextSDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is blank after trimming is rejected with a toast, and the dialog stays
                // open.
                if (autoFitEditText.getText().toString().trim().length() > 0) {
                    // Newlines become spaces; two typed lines reach the box joined by a single
                    // space.
                    String tString = autoFitEditText.getText().toString().replace("\n", " ");
                    TextInfo textInfo = new TextInfo();
                    // A 200 dp square centred in txt_stkr_rel. On a layout 1080 px wide at density
                    // 3, left is 540 - 300 = 240.
                    textInfo.setPOS_X(txt_stkr_rel.getWidth() / 2 - ImageUtils.dpToPx(PasteActivity.this, 100));
                    textInfo.setPOS_Y(txt_stkr_rel.getHeight() / 2 - ImageUtils.dpToPx(PasteActivity.this, 100));
                    textInfo.setWIDTH(ImageUtils.dpToPx(PasteActivity.this, 200));
                    textInfo.setHEIGHT(ImageUtils.dpToPx(PasteActivity.this, 200));
                    textInfo.setTEXT(tString);
                    textInfo.setFONT_NAME(fontName);
                    textInfo.setTEXT_COLOR(tColor);
                    textInfo.setTEXT_ALPHA(tAlpha);
                    textInfo.setSHADOW_COLOR(shadowColor);
                    textInfo.setSHADOW_PROG(shadowProg);
                    textInfo.setBG_COLOR(bgColor);
                    textInfo.setBG_DRAWABLE(bgDrawable);
                    textInfo.setBG_ALPHA(bgAlpha);
                    textInfo.setROTATION(rotation);
                    textInfo.setFIELD_TWO("");

                    // Edit mode expects the text being edited to be the last child, the same index
                    // doubleTabPrass read it from. Its border is turned on again after the new
                    // TextInfo is set.
                    if (editMode) {
                        AutofitTextRel editedText = (AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1);
                        editedText.setTextInfo(textInfo, false);
                        editedText = (AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1);
                        editedText.setBorderVisibility(true);
                        editMode = false;
                    } else {
                        // The bars are reset before the new box exists. Their listeners act only
                        // on bordered text, and the new box gets its border after these calls.
                        verticalSeekBar.setProgress(100);
                        seekBar_shadow.setProgress(0);
                        seekBar3.setProgress(255);
                        AutofitTextRel rl = new AutofitTextRel(PasteActivity.this);
                        txt_stkr_rel.addView(rl);
                        rl.setTextInfo(textInfo, false);
                        rl.setId(View.generateViewId());
                        rl.setOnTouchCallbackListener(PasteActivity.this);
                        rl.setBorderVisibility(true);
                    }
                    // Opens the text panel and marks the text tab unless the panel is already
                    // open.
                    if (lay_TextMain.getVisibility() == View.GONE) {
                        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

                        lay_TextMain.setVisibility(View.VISIBLE);
                        lay_TextMain.startAnimation(animSlideUp);

                    }
                    dialog.dismiss();
                    // The spacing hint shows only the first time text is added or touched.
                    oneTimeMoreOption();
                } else {
                    Toast.makeText(PasteActivity.this, "Please enter text here.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();

    }

    /**
     * Shared deselect step. It restores the canvas, resets the tab icons, closes the text panel,
     * shows the tile bar again for textures, slides the layer list out and clears every border.
     */
    private void onTouchApply() {
        removeScroll();
        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }
        if (showtailsSeek) {
            lay_handletails.setVisibility(View.VISIBLE);
        }
        hideSlideBar();
        removeImageViewControll();
    }

    /**
     * Called by the sticker fragment with a pick. A non-empty filePath wins and is added as a file
     * sticker. Otherwise sticker chooses a drawable name prefix and imageId is 0-based, so imageId
     * 2 with sticker 34 loads ic_sale_3.
     */
    @Override
    public void onSnapFilter(int imageId, int sticker, String filePath) {

        lay_sticker.setVisibility(View.GONE);
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
        btn_layControls.setVisibility(View.VISIBLE);
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }
        if (!filePath.equals("")) {
            color_Type = "colored";
            addSticker("", filePath, null);

        } else if (sticker == 33) {
            setDrawable("colored", "ic_offer_" + String.valueOf((imageId + 1)));
        } else if (sticker == 34) {
            setDrawable("colored", "ic_sale_" + String.valueOf((imageId + 1)));
        } else if (sticker == 35) {
            setDrawable("colored", "ic_stricker_" + String.valueOf((imageId + 1)));
        } else if (sticker == 36) {
            setDrawable("colored", "ic_banner_" + String.valueOf((imageId + 1)));
        } else if (sticker == 37) {
            setDrawable("colored", "ic_ribbon_" + String.valueOf((imageId + 1)));

        } else if (sticker == 38) {
            setDrawable("colored", "ic_arrow_" + String.valueOf((imageId + 1)));
        } else if (sticker == 39) {
            setDrawable("colored", "ic_circle_" + String.valueOf((imageId + 1)));
        } else if (sticker == 40) {
            setDrawable("colored", "ic_word_" + String.valueOf((imageId + 1)));
        } else if (sticker == 41) {
            setDrawable("colored", "ic_decoration_" + String.valueOf((imageId + 1)));
        } else if (sticker == 42) {
            setDrawable("colored", "ic_celebration_" + String.valueOf((imageId + 1)));
        } else if (sticker == 43) {
            setDrawable("colored", "ic_party_" + String.valueOf((imageId + 1)));
        } else if (sticker == 44) {
            setDrawable("colored", "ic_love_" + String.valueOf((imageId + 1)));
        } else if (sticker == 45) {
            setDrawable("colored", "ic_music_" + String.valueOf((imageId + 1)));
        } else if (sticker == 46) {
            setDrawable("colored", "ic_birthday_" + String.valueOf((imageId + 1)));
        } else if (sticker == 47) {
            setDrawable("colored", "ic_valentine_" + String.valueOf((imageId + 1)));

        } else if (sticker == 48) {
            setDrawable("colored", "ic_festival_" + String.valueOf((imageId + 1)));
        } else if (sticker == 49) {
            setDrawable("colored", "ic_nature_" + String.valueOf((imageId + 1)));
        } else if (sticker == 50) {
            setDrawable("colored", "ic_sport_" + String.valueOf((imageId + 1)));
        } else if (sticker == 51) {
            setDrawable("colored", "ic_car_" + String.valueOf((imageId + 1)));
        } else if (sticker == 52) {
            setDrawable("colored", "ic_emoji_" + String.valueOf((imageId + 1)));
        } else if (sticker == 53) {
            setDrawable("colored", "ic_college_" + String.valueOf((imageId + 1)));
        } else if (sticker == 54) {
            setDrawable("colored", "ic_coffe_" + String.valueOf((imageId + 1)));
        } else if (sticker == 55) {
            setDrawable("colored", "ic_halloween_" + String.valueOf((imageId + 1)));
        } else if (sticker == 56) {
            setDrawable("colored", "ic_black_sticker_" + String.valueOf((imageId + 1)));
        } else if (sticker == 57) {
            setDrawable("colored", "ic_animal_" + String.valueOf((imageId + 1)));

        } else if (sticker == 58) {
            setDrawable("colored", "ic_butterfly_" + String.valueOf((imageId + 1)));
        } else if (sticker == 59) {
            setDrawable("colored", "ic_cartoon_" + String.valueOf((imageId + 1)));
        } else if (sticker == 60) {
            setDrawable("colored", "ic_cat_" + String.valueOf((imageId + 1)));
        }else{
            color_Type = "colored";
        }
    }

    /**
     * Sticker type white shows the colour row. Each caller in this class passes colored, so the
     * row stays hidden.
     */
    private void setDrawable(String colored, String stickerName) {
        color_Type = colored;
        if (colored.equals("white")) {
            lay_color.setVisibility(View.VISIBLE);
        } else {
            lay_color.setVisibility(View.GONE);
        }
        lay_effects.setVisibility(View.GONE);
        lay_TextMain.setVisibility(View.GONE);

        addSticker(stickerName, "", null);
    }


    /**
     * Builds a 140 dp square ComponentInfo centred on main_rel and adds a bordered
     * ResizableStickerView for it. Callers set one of three sources: a drawable name, a file path
     * or a bitmap.
     */
    private void addSticker(String stickerResId, String name, Bitmap stickerBitmap) {

        if (lay_StkrMain.getVisibility() == View.GONE) {
            lay_StkrMain.setVisibility(View.VISIBLE);
            lay_StkrMain.startAnimation(animSlideUp);
        }

        removeImageViewControll();


        ComponentInfo info = new ComponentInfo();
        // Centres the square: on a canvas 1080 px wide at density 3, left is 540 - 210 = 330.
        info.setPOS_X(main_rel.getWidth() / 2 - ImageUtils.dpToPx(PasteActivity.this, 70));
        info.setPOS_Y(main_rel.getHeight() / 2 - ImageUtils.dpToPx(PasteActivity.this, 70));
        info.setWIDTH(ImageUtils.dpToPx(PasteActivity.this, 140));
        info.setHEIGHT(ImageUtils.dpToPx(PasteActivity.this, 140));
        info.setROTATION(0);
        info.setRES_ID(stickerResId);
        info.setBITMAP(stickerBitmap);
        info.setCOLORTYPE(color_Type);
        info.setTYPE("STICKER");
        // New stickers start at full opacity, colour 0, the hue bar's current value and FIELD_TWO
        // 0,0.
        info.setSTC_OPACITY(255);
        info.setSTC_COLOR(0);
        info.setSTKR_PATH(name);
        info.setSTC_HUE(hueSeekbar.getProgress());
        info.setFIELD_TWO("0,0");

        ResizableStickerView iv = new ResizableStickerView(PasteActivity.this);
        // Screen and layout sizes are given before setComponentInfo, in the same order the
        // template loader uses.
        iv.optimizeScreen(screenWidth, screenHeight);
        iv.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
        iv.setComponentInfo(info);
        iv.setId(View.generateViewId());
        // Appended last, so it draws on top and would be saved with the highest ORDER.
        txt_stkr_rel.addView(iv);
        iv.setOnTouchCallbackListener(this);
        // removeImageViewControll cleared the other borders above, so the new sticker is the only
        // selected child.
        iv.setBorderVisibility(true);

    }

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size. A view with zero width or height
     * makes createBitmap throw, and the exception reaches the caller.
     */
    private Bitmap viewToBitmap(View v) {
        Bitmap bitmap = null;

        try {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
        } finally {
            v.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * Renders main_rel and writes it under DCIM in a folder named after the app as Photo_ plus the
     * time in milliseconds, with a .png or .jpg extension. The work runs on a worker thread behind
     * a non-cancelable progress dialog. Each worker path ends by dismissing the dialog, and the
     * dismiss listener on the UI thread reads checkMemory and filename to decide what follows.
     */
    private void saveBitmap(final boolean isPng) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.plzwait));
        pd.setCancelable(false);
        pd.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reset first, so any failure before compress leaves false and leads to the
                    // memory error dialog.
                    checkMemory = false;
                    bitmap = createTrimmedBitmap(viewToBitmap(main_rel));

                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + getString(R.string.app_name));

                    if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                        String timeStamp = "Photo_" + System.currentTimeMillis();
                        if (isPng) {
                            timeStamp += ".png";
                        } else {
                            timeStamp += ".jpg";
                        }
                        filename = mediaStorageDir.getPath() + File.separator + timeStamp;
                        File mediaFile = new File(filename);

                        try {
                            if (!mediaFile.exists()) {
                                mediaFile.createNewFile();
                            }
                            FileOutputStream fos = new FileOutputStream(mediaFile);

                            // Make a new bitmap that we'll eventually write out
                            Bitmap outBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                    bitmap.getConfig());
                            Canvas canvas = new Canvas(outBmp);
                            // A white base goes under the rendering, so transparent areas come out
                            // white in both PNG and JPEG.
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0f, 0f, null);

                            // Quality 100; PNG is lossless and ignores the value. checkMemory
                            // becomes true only when compress reports success.
                            checkMemory = outBmp.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
                            outBmp.recycle();

                            fos.flush();
                            fos.close();

                            isUpadted = true;

                            // Asks the media scanner to index the new file, so galleries list it;
                            // the callback only logs.
                            MediaScannerConnection.scanFile(PasteActivity.this,
                                    new String[]{mediaFile.getAbsolutePath()}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.i("ExternalStorage", "Scanned " + path + ":");
                                            Log.i("ExternalStorage", "-> uri=" + uri);
                                        }
                                    });


                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // The provider authority is the package name plus .provider, which has
                            // to match the FileProvider declared for the app, or getUriForFile
                            // throws and the catch below logs it.
                            Uri contentUri = FileProvider.getUriForFile(PasteActivity.this, getApplicationContext().getPackageName() + ".provider", mediaFile);
                            mediaScanIntent.setData(contentUri);
                            PasteActivity.this.sendBroadcast(mediaScanIntent);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Keeps the dialog up for at least one second after writing, before the
                        // dismiss listener runs.
                        Thread.sleep(1000);

                        // Dialog.dismiss can be called from any thread, so the worker closes the
                        // dialog directly.
                        pd.dismiss();
                    } else {
                        Log.d("", "Can't create directory to save image.");
                        // Toasts must be shown from the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                            }
                        });
                        pd.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }).start();

        // The listener runs on the UI thread when the dialog is dismissed. It chooses between
        // opening ShareimgActivity with the file path and showing the memory error dialog.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (checkMemory) {
                    Intent intent = new Intent(PasteActivity.this, ShareimgActivity.class);
                    intent.putExtra("uri", filename);
                    intent.putExtra("way", "Poster");
                    startActivity(intent);
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PasteActivity.this, android.R.style.Theme_DeviceDefault_Dialog);
                    alertDialogBuilder
                            .setMessage(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.memoryerror))
                            .setPositiveButton(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Routes every seek bar on this screen by id. Bars for text or stickers change only bordered
     * children, and some also store the value as the default for new text. setProgress calls made
     * elsewhere in this class also arrive here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.seekBar2:
                // Stored even when no text is selected; touchUp later pushes it back into the bar.
                lastTextAlpha = i;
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
                // Overlay alpha takes effect at once, for example 128 for about half opacity on
                // the 0 to 255 scale.
                alpha = i;
                trans_img.setImageAlpha(alpha);
                break;

            case R.id.seekLineSpacing:
                // Progress 5 gives 2.5.
                lineSpacing = i / 2f;
                setLineApacing();
                break;

            case R.id.seekLetterSpacing:
                // Progress 6 gives 2.0, and progress 7 gives about 2.33.
                letterSpacing = i / 3f;
                setLetterApacing();
                break;

            case R.id.seekBar3:
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof AutofitTextRel) {
                        if (((AutofitTextRel) v).getBorderVisibility()) {
                            ((AutofitTextRel) v).setBgAlpha(i);
                            // Recorded as the default only when at least one text is selected.
                            bgAlpha = i;
                        }
                    }
                }
                break;
            case R.id.seekShadowBlur:
                // Shadow opacity is applied to selected text but not stored as a default.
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
                // Progress minus 360: 300 gives -60 and 400 gives 40. Results from -8 to 0 are
                // moved to -8, so 355 gives -8.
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
                // Progress 0 hides the blur layer and leaves blurAlpha unchanged. Any other value shows
                // it at that alpha and remembers it in blurAlpha.
                if (i != 0) {
                    background_blur.setVisibility(View.VISIBLE);
                    blurAlpha = i;
                    background_blur.setImageAlpha(blurAlpha);
                } else
                    background_blur.setVisibility(View.GONE);
                break;
            case R.id.seekBar_shadow:
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof AutofitTextRel) {
                        if (((AutofitTextRel) v).getBorderVisibility()) {
                            ((AutofitTextRel) v).setTextShadowProg(i);
                            // Recorded as the default only when a text is selected.
                            shadowProg = i;
                        }
                    }
                }
                break;
            case R.id.seek_tailys:
                // Each tile change hides the blur and retiles the background from imgBtmap. The
                // blur is computed again only when the drag ends, in onStopTrackingTouch.
                background_blur.setVisibility(View.GONE);
                seekValue = i;
                addTilesBG(curTileId);
                break;
            case R.id.alpha_seekBar:
                // Sticker opacity and hue act only on selected stickers and are not stored here;
                // touchDown and touchMove read them back from the sticker.
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof ResizableStickerView) {
                        if (((ResizableStickerView) v).getBorderVisibility()) {
                            ((ResizableStickerView) v).setAlphaProg(i);
                        }
                    }

                }
                break;
            case R.id.hue_seekBar:
                for (int j = 0; j < txt_stkr_rel.getChildCount(); j++) {
                    View v = txt_stkr_rel.getChildAt(j);
                    if (v instanceof ResizableStickerView) {
                        if (((ResizableStickerView) v).getBorderVisibility()) {
                            ((ResizableStickerView) v).setHueProg(i);
                        }
                    }
                }
                break;

        }
    }

    /**
     * Only the tile bar reacts. When a drag ends, the blur view's visibility is restored from
     * blurAlpha and a new blur of imgBtmap is started.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_tailys:

                // Visibility follows the last blur setting; blurAlpha 0 means blur was off.
                if (blurAlpha != 0)
                    background_blur.setVisibility(View.VISIBLE);
                else
                    background_blur.setVisibility(View.GONE);
                BlurOperationAsync asyncTask = new BlurOperationAsync(this, imgBtmap, background_blur);
                asyncTask.execute("");
                break;


        }
    }

    /**
     * A tile id of 0 means no tile resource, so the background is left as it is.
     */
    private void addTilesBG(int id) {

        if (id != 0) {
            // Tiles imgBtmap using the tile bar and shows the result without starting a new blur.
            setImageBitmapAndResizeLayout1(Constants.getTiledBitmap(this, id, imgBtmap, seek_tailys));
        }
    }

    /**
     * Lighter background setter: it sizes main_rel to b and stores b in imgBtmap, but computes no
     * wr or hr, draws no guideline and starts no blur.
     */
    private void setImageBitmapAndResizeLayout1(Bitmap b) {
        /* set the new bitmap on our ImageView */
        main_rel.getLayoutParams().width = b.getWidth();
        main_rel.getLayoutParams().height = b.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(b);
        imgBtmap = b;
    }

    /**
     * Shows the spacing hint one second later, only the first time. The flag is written before the
     * delay, so the hint counts as shown even if the screen closes before it appears.
     */
    public void oneTimeMoreOption() {
        if (preferenc.getInt(Constants.onTimeHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeHint, 1);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showHintDialog(lay_fonts_Spacing, PasteActivity.this);
                }
            }, 1000);
        }
    }

    /**
     * Layer-list hint, anchored to btn_layControls, with the same once-only flag pattern.
     */
    public void oneTimeLayerAdjust() {
        if (preferenc.getInt(Constants.onTimeRecentHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeRecentHint, 1);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showRecentHintDialog(btn_layControls, PasteActivity.this);
                }
            }, 1000);
        }
    }

    /**
     * Scroll hint, anchored to ListFragment.HintView, with the same once-only flag pattern.
     */
    public void oneTimeScrollLayer() {
        if (preferenc.getInt(Constants.onTimeLayerScroll, 0) == 0) {
            preferenc.putInt(Constants.onTimeLayerScroll, 1);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showScrollLayerDialog(ListFragment.HintView, PasteActivity.this);
                }
            }, 1000);
        }

    }

    /**
     * First callback of a touch, rotate or scale gesture on a child. It resets the shadow offsets,
     * records focusedView, clears the other borders, slides the layer list out, closes the panels
     * and loads the touched view's values into the matching controls.
     */
    private void touchDown(View v, String borderMode) {
        leftRightShadow = 0;
        topBottomShadow = 0;
        focusedView = v;

        // The callers here pass "hideboder": other views' borders are cleared, so the seek bars
        // loaded below do not push this view's values onto them.
        if (borderMode.equals("hideboder")) {
            removeImageViewControll();
        }
        hideSlideBar();

        if (v instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);

            ResizableStickerView sticker = (ResizableStickerView) v;
            // The sticker's colour, opacity and hue move the sticker picker and bars to this
            // sticker.
            stkrColorSet = sticker.getColor();
            horizontalPickerColor.setSelectedColor(stkrColorSet);
            alphaSeekbar.setProgress(sticker.getAlphaProg());
            hueSeekbar.setProgress(sticker.getHueProg());
        }
        if (v instanceof AutofitTextRel) {
            oneTimeMoreOption();
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);

            AutofitTextRel textRel = (AutofitTextRel) v;

            // Copies the text's style into the defaults, so the next new text matches this one,
            // and moves the text picker to its colour.
            textColorSet = textRel.getTextColor();
            horizontalPicker.setSelectedColor(textColorSet);
            fontName = textRel.getFontName();
            tColor = textRel.getTextColor();
            shadowColor = textRel.getTextShadowColor();
            shadowProg = textRel.getTextShadowProg();
            tAlpha = textRel.getTextAlpha();
            bgDrawable = textRel.getBgDrawable();
            bgAlpha = textRel.getBgAlpha();
            rotation = v.getRotation();
            bgColor = textRel.getBgColor();
            // Background alpha 0 or bgDrawable 0 selects 500 in the texture list. Otherwise the
            // number after btxt is used, so btxt7 selects 7.
            if (bgDrawable.equals("0") || bgAlpha == 0)
                adaptor_txtBg.setSelected(500);
            else
                adaptor_txtBg.setSelected(Integer.parseInt(bgDrawable.replace("btxt", "")));
            verticalSeekBar.setProgress(tAlpha);
            seekBar_shadow.setProgress(shadowProg);
            seekBar3.setProgress(bgAlpha);
        }
        // The guides are shown while a child is held; touchUp hides them again.
        if (guideline.getVisibility() == View.GONE)
            guideline.setVisibility(View.VISIBLE);
    }

    /**
     * Slides lay_container left by its right edge over 200 ms and sets it GONE once that time has
     * passed. The visibility check keeps a hidden list from animating.
     */
    private void hideSlideBar() {
        if (lay_container.getVisibility() == View.VISIBLE) {
            lay_container
                    .animate()
                    .translationX(-lay_container.getRight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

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
     * During a drag, the panels stay closed and the canvas offset is undone. The sticker bars
     * follow the dragged sticker.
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

    /**
     * End of a gesture. It opens the matching edit panel if closed, gives the touched view the
     * only border and hides the guides.
     */
    private void touchUp(final View v) {
        if (v instanceof AutofitTextRel) {
            if (lay_TextMain.getVisibility() == View.GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

                lay_TextMain.setVisibility(View.VISIBLE);
                // Clears every border and then borders this text, so the selection ends on it
                // alone.
                removeImageViewControll();
                ((AutofitTextRel) v).setBorderVisibility(true);
                // Auto-scrolls only when the expander was last used for this same view.
                if (focusedCopy == focusedView)
                    lay_TextMain.post(new Runnable() {
                        @Override
                        public void run() {
                            textScrollView(v);
                        }
                    });
            }
            // Restores the text alpha bar unless it is 0.
            if (lastTextAlpha != 0)
                verticalSeekBar.setProgress(lastTextAlpha);
        }
        if (v instanceof ResizableStickerView) {

            // Appending an empty string turns a null colour type into the text null, so a sticker
            // with no type hides the colour row instead of throwing.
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

    /**
     * Runs after a child deletes itself: the canvas offset is undone, both edit panels close, the
     * tab icons reset and the guides hide.
     */
    @Override
    public void onDelete() {
        removeScroll();
        if (lay_StkrMain.getVisibility() == View.VISIBLE) {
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

    /**
     * Rotate, scale and touch gestures on a child share the same down, move and up steps.
     */
    @Override
    public void onRotateDown(View view) {
        touchDown(view, "hideboder");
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
        touchDown(view, "hideboder");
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
        touchDown(view, "hideboder");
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

    /**
     * Opens the text dialog filled with the last child's text and sets editMode, so the add button
     * rewrites that child.
     */
    private void doubleTabPrass() {
        editMode = true;
        TextInfo textInfo = ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).getTextInfo();

        removeScroll();
        removeImageViewControll();
        lay_effects.setVisibility(View.GONE);
        llcut.setVisibility(View.GONE);
        lay_StkrMain.setVisibility(View.GONE);
        lay_TextMain.setVisibility(View.GONE);
        addTextDialog(textInfo.getTEXT());
    }

    {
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
            distance = parentY - ImageUtils.dpToPx(this, 100);
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            float viewBottom = viewLocation[1] + viewHeight;
            int[] containerLocation = new int[2];
            seekbar_container.getLocationOnScreen(containerLocation);
            float containerTop = containerLocation[1];
            // Caps the view's bottom at the visible bottom of lay_scroll, so a view extending
            // below the scroll view counts only up to its edge.
            if (parentY + lay_scroll.getHeight() < viewBottom) {
                viewBottom = parentY + lay_scroll.getHeight();
            }
            // Acts only when the view's bottom passes the panel's top. Example: parentY 500 at
            // density 3 gives distance 500 - 300 = 200. A view bottom of 1400 against a container
            // top of 1300 overlaps by 100, which is below 200, so the scroll view is moved to Y
            // 500 - 300 - 100 = 100.
            if (viewBottom > containerTop) {
                distanceScroll = (int) (viewBottom - containerTop);
                overlapDistance = distanceScroll;
                if (distanceScroll < distance) {
                    lay_scroll.setY(parentY - ImageUtils.dpToPx(this, 100) - distanceScroll);
                } else {
                    int scrollY = lay_scroll.getScrollY();
                    lay_scroll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    lay_scroll.postInvalidate();
                    lay_scroll.requestLayout();
                    // A large overlap shrinks the scroll view instead. Example: bottom 1700,
                    // distance 200 and container top 1300 give an overflow of 200; the height
                    // drops by 200 and the scroll target becomes the current scroll plus 200.
                    int overflow = (int) (viewBottom - distance - containerTop);
                    int newHeight = lay_scroll.getHeight() - overflow;
                    distanceScroll = scrollY + overflow;
                    lay_scroll.getLayoutParams().height = newHeight;
                    lay_scroll.postInvalidate();
                    lay_scroll.requestLayout();
                }
                // btn_bck1 is clicked on the next pass, after the new height has been laid out,
                // and scrolls to distanceScroll.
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
        // Same procedure as stickerScrollView, using a 70 dp margin and the top of lay_textEdit
        // instead of the sticker container.
        if (view != null) {
            view.getWidth();
            int viewHeight = view.getHeight();
            int[] scrollLocation = new int[2];
            lay_scroll.getLocationOnScreen(scrollLocation);
            parentY = scrollLocation[1];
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
                overlapDistance = distanceScroll;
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
     * Undoes the scroll helpers. Unless lay_scroll's screen top already equals 70 dp, it is moved
     * back to yAtLayoutCenter minus 70 dp, and centred MATCH_PARENT by WRAP_CONTENT params replace
     * any reduced height.
     */
    private void removeScroll() {
        int[] location = new int[2];
        lay_scroll.getLocationOnScreen(location);
        if (location[1] != ImageUtils.dpToPx(this, 70)) {
            lay_scroll.setY(yAtLayoutCenter - ImageUtils.dpToPx(this, 70));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay_scroll.setLayoutParams(params);
        lay_scroll.postInvalidate();
        lay_scroll.requestLayout();
    }

    /**
     * Clears the border of every text and sticker child, which deselects them for all later edit
     * loops. It also hides the guides and the cut panel.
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


    /**
     * Handles results with RESULT_OK by request code. Data may be null only for the camera, custom
     * and text codes; for other codes, missing data shows the pick-again dialog. A text result
     * that is not OK only leaves edit mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            lay_StkrMain.setVisibility(View.GONE);

            if (data != null || requestCode == SELECT_PICTURE_FROM_CAMERA || requestCode == OPEN_CUSTOM_ACITIVITY || requestCode == TEXT_ACTIVITY) {

                Bundle b = null;
                // Result from the text editor. Each extra falls back to its own default when the
                // key is absent; without an intent there is no text to add.
                if (requestCode == TEXT_ACTIVITY && data != null) {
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

                    // The returned style also becomes the default for later new text.
                    fontName = b.getString("fontName", "");
                    tColor = b.getInt("tColor", Color.parseColor("#4149b6"));

                    shadowColor = b.getInt("shadowColor", Color.parseColor("#7641b6"));
                    shadowProg = b.getInt("shadowProg", 0);
                    tAlpha = b.getInt("tAlpha", 100);

                    bgDrawable = b.getString("bgDrawable", "0");
                    bgAlpha = b.getInt("bgAlpha", 255);

                    rotation = b.getFloat("rotation", 0);
                    bgColor = b.getInt("bgColor", 0);

                    // Edit mode rewrites the last child; otherwise the bars are reset and a new
                    // bordered text is appended, as in addTextDialog.
                    if (editMode) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo, false);
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        editMode = false;
                    } else {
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

                // The gallery pick is resized to a screenWidth square and kept in btmSticker for
                // MyImages, which opens with value sticker. Failures are only logged.
                if (requestCode == SELECT_PICTURE_FROM_GALLERY) {
                    try {
                        btmSticker = ImageUtils.resizeBitmap(Constants.getBitmapFromUri(PasteActivity.this, data.getData(), screenWidth, screenHeight), (int) screenWidth, (int) screenWidth);
                        Intent intent = new Intent(this, MyImages.class);
                        intent.putExtra("value", "sticker");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // background_img is measured first, so the centre crop targets the current canvas
                // view rather than the display. The result is stored in Constants.bitmap and
                // applied as a ratio-less Temp_Path background.
                if (requestCode == SELECT_PICTURE_FROM_GALLERY_BACKGROUND) {
                    try {
                        screenWidth = background_img.getWidth();
                        screenHeight = background_img.getHeight();
                        Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.getBitmapFromUri(PasteActivity.this, data.getData(), screenWidth, screenHeight), (int) screenHeight, (int) screenWidth);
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

                if (requestCode == OPEN_CUSTOM_ACITIVITY) {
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
        } else if (requestCode == TEXT_ACTIVITY) {

            // Cancelling the text screen leaves edit mode, so the next dialog adds text instead of
            // rewriting the last child.
            editMode = false;

        }
    }

    public void openCustomActivity(Bundle b, Intent data) {
        if (data != null) {
            b = data.getExtras();
        }

        profile = "no";

        if (profile.equals("no")) {
            // Uses Constants.bitmap, fitted to the screen box, as a ratio-less Temp_Path
            // background at position 1, the same fields the gallery path sets.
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

    /**
     * Opens MyImages with the add-sticker flags; it is not started for a result.
     */
    public void onGalleryButtonClick() {
        Intent intent = new Intent(PasteActivity.this, MyImages.class);
        intent.putExtra(Constants.IsAddSticker, true);
        intent.putExtra("isAddbgSticker", true);
        startActivity(intent);
    }

    /**
     * System image picker; the choice comes back through onActivityResult with
     * SELECT_PICTURE_FROM_GALLERY_BACKGROUND.
     */
    public void onGalleryBackground() {

        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY_BACKGROUND);
    }

    /**
     * status is the supportsAlpha flag passed to AmbilWarnaDialog. Cancel does nothing, and OK
     * builds a solid background.
     */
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

    /**
     * Fills a 720x1280 bitmap with the colour, centre-crops it to background_img's current size
     * and applies it like a gallery background.
     */
    private void updateBackgroundColor(int color) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Log.e("PasteActivity", "updateColor: ");
        try {
            Constants.bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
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

    /**
     * Closes the innermost open layer first, one per press, in this order: view-all frame, text
     * edit controls, sticker picker, sticker edit controls, effects, backgrounds, layer list. With
     * the text or sticker panel open and its controls hidden, or with nothing open, the screen
     * closes.
     */
    @Override
    public void onBackPressed() {

        if (mViewAllFrame.getVisibility() == View.VISIBLE) {
            closeViewAll();
            return;
        }
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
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
            // Resets the sticker tab's background and shows the layer toggle again.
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
     * Shows no dialog; it leaves the screen through super.onBackPressed and finish.
     */
    private void showBackDialog() {
        super.onBackPressed();
        finish();
    }

    /**
     * Adds EraseActivity.smoothBitmap as a coloured sticker at once, with no delay.
     */
    @Override
    public void ongetSticker() {
        color_Type = "colored";
        addSticker("", "", EraseActivity.smoothBitmap);

    }

    /**
     * Adds EraseActivity.smoothBitmap after 500 ms. addSticker centres on main_rel's width and
     * height, which are 0 before the first layout pass.
     */
    @Override
    public void ongetCutSticker() {
        color_Type = "colored";
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                addSticker("", "", EraseActivity.smoothBitmap);
                onTouchApply();

                // After the sticker is added, main_rel is resized to Constants.LAYOUT_HEIGHT dp in
                // height and to background_img's width, then laid out again.
                main_rel.getLayoutParams().height = ImageUtils.dpToPx(getApplicationContext(), Constants.LAYOUT_HEIGHT);
                main_rel.getLayoutParams().width = background_img.getWidth();
                main_rel.postInvalidate();
                main_rel.requestLayout();
            }
        }, 500);


    }

    /**
     * Colour callback from other classes. A colour of 0 closes the text and sticker panels instead
     * of recolouring. txtShadow and txtBg border child rel and recolour every bordered text. Any
     * other where recolours child rel alone, as text or as sticker.
     */
    @Override
    public void onColor(int color, String where, int rel) {
        if (color != 0) {
            int count = txt_stkr_rel.getChildCount();
            if (where.equals("txtShadow")) {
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
                for (int k = 0; k < count; k++) {
                    View view = txt_stkr_rel.getChildAt(k);
                    if (view instanceof AutofitTextRel) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(rel)).setBorderVisibility(true);
                        AutofitTextRel layout = (AutofitTextRel) view;
                        if (layout.getBorderVisibility()) {
                            // Recorded as the default, with bgDrawable back to 0, so new text uses
                            // this plain colour.
                            bgColor = color;
                            bgDrawable = "0";
                            
                            layout.setBgColor(color);
                            layout.setBgAlpha(seekBar3.getProgress());
                        }
                    }
                }
            } else {
                // Acts on child rel alone; rel is an index into txt_stkr_rel.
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
                if (view instanceof ResizableStickerView) {
                    ((ResizableStickerView) txt_stkr_rel.getChildAt(rel)).setBorderVisibility(true);
                    ResizableStickerView layout = (ResizableStickerView) view;
                    if (layout.getBorderVisibility()) {
                        stkrColorSet = color;
                        layout.setColor(color);
                    }
                }
            }
        } else {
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
     * Error dialog: OK closes the whole screen, continue only dismisses the dialog. It is
     * cancelable, so back also dismisses it.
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
     * Blurs with GPUImage's Gaussian filter, adjusted to 150 through FilterAdjuster. A
     * NullPointerException returns null, which BlurOperationTwoAsync treats as leaving the blur
     * view unchanged.
     */
    private Bitmap gaussinBlur(Activity mContext, Bitmap mBitmap) {
        try {
            GPUImage mGPUImage = new GPUImage(mContext);
            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            mGPUImage.setFilter(blurFilter);
            FilterAdjuster adjuster = new FilterAdjuster(blurFilter);
            adjuster.adjust(150);
            mGPUImage.requestRender();
            return mGPUImage.getBitmapWithFilterApplied(mBitmap);
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
            return null;
        }
    }

    
    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onResume, then recycles the bitmaps.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
        freeMemory();
    }
    /**
     * Recycles and nulls the bitmaps, including the static ones shared with other classes such as
     * EraseActivity.smoothBitmap, so later readers of those fields get null.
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
        
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    protected void onResume() {
        // Listens for broadcasts with the action package name plus .USER_ACTION, registered in
        // onResume.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        super.onResume();
    }

    // Swallows clicks on the control panels so they don't reach the views underneath
    private void fackClick() {
        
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
     * Marks the controls tab. Each selectControlN sets all eight tab icons and labels, with only
     * tab N selected: 1 controls, 2 font, 3 style, 4 spacing, 5 curve, 6 colour, 7 shadow, 8
     * background.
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

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Height that keeps the ratio width:height at width x; for example, 16:9 at x = 1920 gives 9 ×
	 * 1920 / 16 = 1080.
	 */
	private float getnewHeight(int width, int height, float x, float y) {
		return (height * x) / (float) width;
	}

	/**
	 * Width that keeps the ratio width:height at height y; for example, 16:9 at y = 1080 gives 16
	 * × 1080 / 9 = 1920.
	 */
	private float getnewWidth(int width, int height, float x, float y) {
		return (width * y) / (float) height;
	}

	/**
	 * Rebuilds a stored background that is no longer on disk. It decodes the drawable named in
	 * params[0], writes it to temp_path through Constants.saveBitmapObject, then draws it with the
	 * ratio, profile and state from params 1 to 3 and clears txt_stkr_rel.
	 */
	private class SavebackgrundAsync extends AsyncTask<String, String, Boolean> {

		private String crted;
		private String profile;
		private String ratio;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {

			String drawable = params[0];

			this.ratio = params[1];
			this.profile = params[2];

			this.crted = params[3];

			try {

				Bitmap imageBitmap = null;

				// An unknown name gives id 0. The decode then returns null or throws, and in
				// either case the task returns false.
				int id = getResources().getIdentifier(drawable, "drawable",
						PasteActivity.this.getPackageName());

				imageBitmap = BitmapFactory.decodeResource(getResources(), id);

				if (imageBitmap != null) {
					return Constants.saveBitmapObject(PasteActivity.this, // context
							imageBitmap, // bitmap gambar
							temp_path); // namafile dan extensi
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// On failure nothing is drawn, and the existing children stay.
			if (result) {

				try {
					bitmapRatio(
							this.ratio,
							this.profile,
							ImageUtils.getResampleImageBitmap(
									Uri.parse(temp_path), PasteActivity.this,
									(int) ((screenWidth > screenHeight) ? screenWidth
											: screenHeight)), this.crted);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The children are cleared after the new background has been drawn.
				PasteActivity.txt_stkr_rel.removeAllViews();
			}
		}
	}

	/**
	 * Reloads a saved template. On a worker thread it reads text and sticker rows for template_id
	 * and merges them by ORDER. On the UI thread it recreates each row as an unselected child in
	 * ascending ORDER, scaled by wr and hr.
	 */
	private class LordStickersAsync extends
			AsyncTask<String, String, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			DatabaseHandler dbhandler = DatabaseHandler
					.getDbHandler(getApplicationContext());
			dbhandler.getComponentInfoList(template_id, "SHAPE");
			ArrayList<TextInfo> textInfoList = dbhandler
					.getTextInfoList(template_id);
			ArrayList<ComponentInfo> stickerList = dbhandler
					.getComponentInfoList(template_id, "STICKER");

			dbhandler.close();

			txtShapeList = new HashMap<>();

			for (TextInfo textInfo : textInfoList) {
				txtShapeList.put(textInfo.getORDER(), textInfo);
			}

			for (ComponentInfo stickerInfo : stickerList) {
				txtShapeList.put(stickerInfo.getORDER(), stickerInfo);
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// An empty template closes the progress dialog at once.
			if (txtShapeList.size() == 0) {
				dialogIs.dismiss();
			}

			List<Integer> mapKeys = new ArrayList<>(
					txtShapeList.keySet());
			// Sorted keys give drawing order: rows with ORDER 0, 1 and 2 are added back in that
			// sequence.
			Collections.sort(mapKeys);

			for (int i = 0, totalShape = mapKeys.size(); i < totalShape; i++) {

				if (txtShapeList.get(mapKeys.get(i)) instanceof ComponentInfo) {

					ComponentInfo componentInfo = (ComponentInfo) txtShapeList
							.get(mapKeys.get(i));

					final String stkr_path = componentInfo.getSTKR_PATH();

					// An empty path means a resource or bitmap sticker, which is added straight
					// from its ComponentInfo.
					if (stkr_path.equals("")) {
						ResizableStickerView imageView1 = new ResizableStickerView(
								PasteActivity.this);
						txt_stkr_rel.addView(imageView1);

						imageView1.optimizeScreen(screenWidth, screenHeight);

						imageView1.setMainLayoutWH(main_rel.getWidth(),
								main_rel.getHeight());

						imageView1.setComponentInfo(componentInfo);
						imageView1.setId(View.generateViewId());

						imageView1.optimize(wr, hr);
						imageView1
								.setOnTouchCallbackListener(PasteActivity.this);
						imageView1.setBorderVisibility(false);
						// Each item handled counts in sizeFull, which is later compared with the
						// template size.
						sizeFull++;

					} else {

						final File myDirectory = new File(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
								".Poster Maker Stickers/category1");
						if (!myDirectory.exists()) {
							if (!myDirectory.mkdirs()) {

								Log.d("",
										"Can't create directory to save image.");
								Toast.makeText(
										PasteActivity.this,
										getResources().getString(
												R.string.create_dir_err),
										Toast.LENGTH_LONG).show();
								return;
							}
						}

						if (new File(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
								".Poster Maker Stickers/category1").exists()) {

							final File myImage = new File(stkr_path);

							if (myImage.exists()) {
								ResizableStickerView imageView = new ResizableStickerView(
										PasteActivity.this);

								txt_stkr_rel.addView(imageView);

								imageView.optimizeScreen(screenWidth,
										screenHeight);

								imageView.setMainLayoutWH(main_rel.getWidth(),
										main_rel.getHeight());

								imageView.setComponentInfo(componentInfo);
								imageView.setId(View.generateViewId());

								imageView.optimize(wr, hr);
								imageView
										.setOnTouchCallbackListener(PasteActivity.this);
								imageView.setBorderVisibility(false);
								sizeFull++;

							} else {

								// The name length decides whether to rebuild. For example,
								// ic_1.png becomes ic_1 (4 characters) and is regenerated from the
								// drawable of that name; names of 7 or more characters show the
								// error dialog once and are counted as done.
								if (myImage.getName().replace(".png", "")
										.length() < 7) {
									dialogShow = false;
									// dialogShow false stops this method from closing dialogIs;
									// SaveStickersAsync closes it once the count is complete.
									new PasteActivity.SaveStickersAsync(
											txtShapeList.get(mapKeys.get(i)))
											.execute(myImage.getName().replace(".png", ""));
								} else {

									if (OneShow) {
										dialogShow = true;
										errorDialogTempInfo();
										OneShow = false;
									}
									sizeFull++;
								}
							}
						} else {

							final File myImage = new File(stkr_path);

							if (myImage.exists()) {
								ResizableStickerView imageView = new ResizableStickerView(
										PasteActivity.this);

								txt_stkr_rel.addView(imageView);

								imageView.optimizeScreen(screenWidth,
										screenHeight);

								imageView.setMainLayoutWH(main_rel.getWidth(),
										main_rel.getHeight());

								imageView.setComponentInfo(componentInfo);
								imageView.setId(View.generateViewId());

								imageView.optimize(wr, hr);
								imageView
										.setOnTouchCallbackListener(PasteActivity.this);
								imageView.setBorderVisibility(false);
								sizeFull++;
							} else {

								if (myImage.getName().replace(".png", "")
										.length() < 7) {
									dialogShow = false;

									new PasteActivity.SaveStickersAsync(
											txtShapeList.get(mapKeys.get(i)))
											.execute(myImage.getName().replace(".png", ""));
								} else {

									if (OneShow) {
										dialogShow = true;
										errorDialogTempInfo();
										OneShow = false;
									}
									sizeFull++;
								}
							}
						}
					}
				} else {
					AutofitTextRel autoTextView = new AutofitTextRel(
							PasteActivity.this);
					txt_stkr_rel.addView(autoTextView);

					TextInfo textInfo = (TextInfo) txtShapeList
							.get(mapKeys.get(i));

					autoTextView.setTextInfo(textInfo, false);

					autoTextView.setId(View.generateViewId());

					autoTextView.optimize(wr, hr);
					autoTextView
							.setOnTouchCallbackListener(PasteActivity.this);
					autoTextView.setBorderVisibility(false);

					// The defaults follow each loaded text, so they end with the last text in
					// ORDER.
					fontName = textInfo.getFONT_NAME();
					tColor = textInfo.getTEXT_COLOR();
					shadowColor = textInfo.getSHADOW_COLOR();
					shadowProg = textInfo.getSHADOW_PROG();
					tAlpha = textInfo.getTEXT_ALPHA();
					bgDrawable = textInfo.getBG_DRAWABLE();
					bgAlpha = textInfo.getBG_ALPHA();
					rotation = textInfo.getROTATION();
					bgColor = textInfo.getBG_COLOR();
					sizeFull++;
				}
			}

			// The dialog closes here only when every item has been counted and no regeneration is
			// pending.
			if (txtShapeList.size() == sizeFull && dialogShow) {
				dialogIs.dismiss();
			}
		}
	}

	/**
	 * Writes a bundled drawable to the sticker's stored path and, on success, adds the sticker as
	 * an unselected child. It counts itself in sizeFull whether or not it succeeds.
	 */
	private class SaveStickersAsync extends AsyncTask<String, String, Boolean> {
		Object componentObject;
		String stkr_path;

		public SaveStickersAsync(Object object) {
			componentObject = object;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {

			String drawable = params[0];

			stkr_path = ((ComponentInfo) componentObject).getSTKR_PATH();

			try {

				Bitmap imageBitmap = null;

				int id = getResources().getIdentifier(drawable, "drawable",
						PasteActivity.this.getPackageName());

				imageBitmap = BitmapFactory.decodeResource(getResources(), id);

				if (imageBitmap != null) {
					return Constants.saveBitmapObject(PasteActivity.this, // context
							imageBitmap, // bitmap gambar
							stkr_path); // namafile dan extensi
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			sizeFull++;

			// Reaching the template size allows the dialog to close below.
			if (txtShapeList.size() == sizeFull) {
				dialogShow = true;
			}

			if (result) {
				ResizableStickerView imageView = new ResizableStickerView(
						PasteActivity.this);

				txt_stkr_rel.addView(imageView);

				imageView.optimizeScreen(screenWidth, screenHeight);

				imageView.setMainLayoutWH(main_rel.getWidth(),
						main_rel.getHeight());

				imageView
						.setComponentInfo((ComponentInfo) componentObject);
				imageView.setId(View.generateViewId());

				imageView.optimize(wr, hr);
				imageView.setOnTouchCallbackListener(PasteActivity.this);
				imageView.setBorderVisibility(false);
			}

			// dialogShow can also still be true from an earlier setting, in which case the dialog
			// closes here.
			if (dialogShow) {
				dialogIs.dismiss();
			}

		}
	}

	/**
	 * Blurs the scaled background off the UI thread and shows the result if GPUImage produced one.
	 * It then clears txt_stkr_rel and starts LordStickersAsync with template_id; each branch below
	 * starts that same loader.
	 */
	public class BlurOperationTwoAsync extends
			AsyncTask<String, Void, String> {
		ImageView background_blur;
		Bitmap blurBitmap;
		Activity context;

		public BlurOperationTwoAsync(PasteActivity pasteActivity,
				Bitmap photoBitmap, ImageView blurImageView) {
			context = pasteActivity;
			blurBitmap = photoBitmap;
			background_blur = blurImageView;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... message) {
			blurBitmap = gaussinBlur(context, blurBitmap);
			return "yes";
		}

		@Override
		protected void onPostExecute(String message) {
			if (null != blurBitmap) {
				background_blur.setImageBitmap(blurBitmap);
			}
			// Clearing before the reload keeps template children from stacking on top of existing
			// ones.
			txt_stkr_rel.removeAllViews();

			if (temp_path.equals("")) {
				new PasteActivity.LordStickersAsync()
						.execute(template_id + "");
			} else {
				File myDirectory = new File(Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
						".Poster Maker Stickers/category1");
				if (myDirectory.exists()) {

					File[] files = myDirectory.listFiles();
					if (files != null && files.length >= 7) {
						new PasteActivity.LordStickersAsync()
								.execute(template_id + "");
					} else {

						File myImage = new File(temp_path);

						if (myImage.exists()) {
							new PasteActivity.LordStickersAsync()
									.execute(template_id + "");
						} else {
							new PasteActivity.LordStickersAsync()
									.execute(template_id + "");
						}
					}
				} else {
					File myImage = new File(temp_path);

					if (myImage.exists()) {
						new PasteActivity.LordStickersAsync()
								.execute(template_id + "");
					} else {
						new PasteActivity.LordStickersAsync()
								.execute(template_id + "");
					}
				}
			}
		}
	}

	/**
	 * Marks the shadow tab in the text panel, with the other seven tabs normal.
	 */
	public void selectControl7() {
		imgTextControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_control));
		imgFontControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_font));
		imgFontStyle.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_style));
		imgFontSpacing.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_space));
		imgFontCurve.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_curve_normal));
		imgColorControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_color));
		imgShadowControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_shadow_selected));
		imgBackgroundControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_background));
		txtTextControls.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtFontsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Style.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtColorsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_curve.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Spacing.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtShadowControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_selectedtext));
		txtBgControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));

	}

	/**
	 * Marks the background tab in the text panel, with the other seven tabs normal.
	 */
	public void selectControl8() {
		imgTextControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_control));
		imgFontControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_font));
		imgFontStyle.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_style));
		imgFontSpacing.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_space));
		imgFontCurve.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_curve_normal));
		imgColorControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_color));
		imgShadowControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_shadow));
		imgBackgroundControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_background_selected));
		txtTextControls.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtFontsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Style.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtColorsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_curve.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Spacing.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtShadowControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtBgControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_selectedtext));
	}

	@Override
	public void onEdit(View currentView, Uri currentTextRowView) {

	}
}
