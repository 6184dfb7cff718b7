package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.RecyclerOverLayAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.StickerCategoryAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.fragment.ListFragment;
import com.example.aspiration_pc11.biggercamera.CutPhoto.fragment.MainBackgroundFragment;
import com.example.aspiration_pc11.biggercamera.CutPhoto.fragment.MainStickerFragment;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import com.example.aspiration_pc11.biggercamera.listioner.RecyclerItemClickListener;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Editor screen that composes the cut photo with text, stickers, overlays and backgrounds. It
 * handles its own clicks, seek bars, colour picks and sticker or text touches.
 */
public class PasteActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
        , GetColorListener, GetSnapListener,  ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {

    @BindView(R.id.llcut)
    LinearLayout llcut;
    /**
     * These static view fields are reassigned each time intilization runs, so they always point at
     * the views of the most recently set-up instance.
     */
    public static FrameLayout lay_container;
    private RelativeLayout lay_touchremove;
    private ImageView iv_text, iv_sticker, iv_effect, iv_background, iv_userbackground;
    RelativeLayout lay_TextMain, lay_StkrMain;
    public static RelativeLayout txt_stkr_rel;
    private RelativeLayout add_text, add_sticker;
    private RelativeLayout select_backgnd, select_effect;
    private RelativeLayout center_rel;
    private LinearLayout lay_textEdit;
    private LinearLayout lay_effects;

    private ImageView btnUpViewSticker;
    private ImageView btnUpViewBackgrond;
    ImageView btnImgCameraSticker;
    ImageView btnImgBackground;
    ImageView btnColorBackgroundPic;

    ImageButton btn_up_down, btn_up_down1, lay_dupliText;
    LinearLayout lay_background;
    RelativeLayout shape_rel;
    private LinearLayout seekbar_container, seekbar_handle;
    RelativeLayout lay_handletails;
    public static SeekBar seek_tailys;
    private SeekBar alphaSeekbar, seek, seekBar3, seekBar_shadow, seek_blur, hueSeekbar,
            seekShadowBlur, seekLetterSpacing, seekLineSpacing, seekTextCurve;

    LinearLayout lay_sticker, lay_dupliStkr, lay_edit;

    private LineColorPicker horizontalPicker, horizontalPickerColor, shadowPickerColor, pickerBg;
    SeekBar verticalSeekBar = null;
    /**
     * Initial overlay alpha on the 0 to 255 scale. It is kept equal to the starting progress of
     * seek.
     */
    int alpha = 80;
    /**
     * Starting progress of the blur bar.
     */
    private int min = 0;
    ImageView trans_img, background_blur;
    public static ImageView background_img;
    String overlay_Name = "";

    private Typeface ttf;

    private Animation animTopTOBottom,
            animSlideUp, animSlideDown,
            animSlide_leftRight, animSlide_RightLeft;
    public static ImageView btn_layControls;
    ImageView img_oK;
    private ImageView imgContolIcon, imgColorOpacityIcon;
    private LinearLayout logo_ll;
    private RelativeLayout main_rel;

    RecyclerOverLayAdapter adaptor_overlay;
    RecyclerTextBgAdapter adaptor_txtBg;

    /**
     * Passed as the first constructor argument of the sticker and background fragments.
     */
    int stickerOrientation = 1, backgroundOrientation = 1;
    int stickerCategory = 0, backgroundCategory = 0;

    LinearLayout fontsShow, fontsEffect, fontsSpacing, fontsCurve, colorShow, bgShow, controlsShow, sadowShow, controlsShowStkr;
    private TextView txtControlText, txtColorOpacity;
    RelativeLayout lay_color, lay_hue, lay_colorOpacity, lay_controlStkr;
    RelativeLayout lay_filter;

    LinearLayout lay_colorOacity;
    ListFragment listFragment;
    StickerCategoryAdapter stickerCategoryAdapter;

    @BindView(R.id.b0)
    ImageView b0;

    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;

    /**
     * Looks up and wires every view. ButterKnife must bind llcut and cutPhoto before this runs,
     * because both are used here without a lookup. Any field assigned further down is still null
     * for calls that run before its assignment.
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
        // These five bars get their listener before the setProgress calls below. Those calls
        // therefore reach onProgressChanged, with fromUser false, whenever they change the value.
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

        Bitmap imgBtmap = BitmapFactory.decodeResource(getResources(), R.drawable.b3);
        setImageBitmapAndResizeLayout1(imgBtmap);

        Bitmap btmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.o1);
        trans_img.setImageBitmap(btmap1);

        // SeekBar.setProgress clamps to the current max, so each setMax comes before its
        // setProgress.
        hueSeekbar.setProgress(1);
        seek.setMax(255);
        // Starts at 80 to match the alpha field, which is applied to the overlay image two lines
        // below. Image alpha runs from 0 to 255, the same range as this bar.
        seek.setProgress(80);
        seek_blur.setMax(255);
        seekBar_shadow.setProgress(0);
        seekBar3.setProgress(255);
        seek_blur.setProgress(min);
        trans_img.setImageAlpha(alpha);

        seek_tailys.setMax(290);
        seek_tailys.setProgress(90);

        // seek and seek_blur are wired only after their initial progress is set, so that setup
        // raises no callback for them.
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
        animTopTOBottom = Constants.getAnimTopToBootom(PasteActivity.this);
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

        // Fills the overlay and sticker category lists, then places the initial sticker and
        // background fragments for category 0.
        initOverlayRecycler();
        overLaySticker();
        StickerCategoryVertical(stickerOrientation, stickerCategory);
        BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);

        // fontsShow, colorShow and the other panels below are still null while this call runs.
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

        adaptor_txtBg = new RecyclerTextBgAdapter(this, Constants.imageId);
        RecyclerView bgListVisw = (RecyclerView) findViewById(R.id.txtBg_recylr);
        bgListVisw.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgListVisw.setHasFixedSize(true);
        bgListVisw.setAdapter(adaptor_txtBg);

        bgListVisw.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The zero-based position maps straight to a texture name: position 3 gives
                // "btxt3".
                String BgImgText = "btxt" + String.valueOf(position);
                setTextBgTexture(BgImgText);

            }
        }));

//----------------text sticker finished--------
        controlsShow.setVisibility(View.VISIBLE);
        // lay_colorOpacity, lay_controlStkr, lay_colorOacity and controlsShowStkr are assigned
        // only after this call, so they are null while it runs.
        selectControl1();

//-----------controlStkr-------------------------------
        lay_colorOpacity = (RelativeLayout) findViewById(R.id.lay_colorOpacity);
        lay_controlStkr = (RelativeLayout) findViewById(R.id.lay_controlStkr);
        lay_colorOacity = (LinearLayout) findViewById(R.id.lay_colorOacity);
        controlsShowStkr = (LinearLayout) findViewById(R.id.controlsShowStkr);

        lay_colorOpacity.setOnClickListener(this);
        lay_controlStkr.setOnClickListener(this);

        showFragment();
    }

    /**
     * Swaps the sticker fragment for the given category. Every call adds a back-stack entry, so
     * Back returns to the previously shown category one step at a time.
     */
    private void StickerCategoryVertical(int numCategory, int selectedStikerCategory) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameContainerSticker, new MainStickerFragment(numCategory, selectedStikerCategory)
        );
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same as the sticker version but for the background container. It also adds a back-stack
     * entry on each call.
     */
    private void BackgroundCategoryVertical(int numCategory, int selectedCategory) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameContainerBackground, new MainBackgroundFragment(numCategory, selectedCategory)
        );
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Horizontal list of overlays. A tap loads the matching drawable onto the overlay image.
     */
    private void initOverlayRecycler() {
        adaptor_overlay = new RecyclerOverLayAdapter(this, Constants.overlayArr);
        RecyclerView overlayRcyclr = (RecyclerView) findViewById(R.id.overlay_recylr);
        overlayRcyclr.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayRcyclr.setHasFixedSize(true);
        overlayRcyclr.setAdapter(adaptor_overlay);

        overlayRcyclr.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Drawable names start at 1: position 0 gives "o1", the overlay shown when the
                // screen starts.
                overlay_Name = "o" + String.valueOf(position + 1);

                // getIdentifier returns 0 when no drawable has that name. The list length must
                // therefore match the o1, o2 and so on drawables that exist.
                int ovrlayId = getResources().getIdentifier(overlay_Name, "drawable",
                        getPackageName());

                setBitmapOverlay(ovrlayId);
            }
        }));
    }

    /**
     * Horizontal list of sticker categories. Picking one records it and reloads the sticker
     * fragment for that category.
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
                // listPosition is unboxed here, so a null position would throw.
                stickerCategory = listPosition;

                StickerCategoryVertical(stickerOrientation, stickerCategory);
            }
        });

    }

    /**
     * Puts the list fragment into lay_container under the tag "fragment". Unlike the category
     * fragments, it is not added to the back stack, so Back does not remove it.
     */
    private void showFragment() {
        listFragment = new ListFragment();
        getSupportFragmentManager().beginTransaction().replace(
                R.id.lay_container,
                listFragment,
                "fragment")
                .commit();
    }

}
