package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ComponentInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.CutPhoto.create.DatabaseHandler;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.AutofitTextRel;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.TextInfo;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.AutoFitEditText;
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Editor screen that places text boxes and stickers as child views of txt_stkr_rel and saves a
 * rendering of main_rel as an image file.
 */
public class PasteActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener,
        ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener,
        OnSetImageSticker {

    /**
     * These are static, so they point at the views of whichever instance last assigned them.
     */
    public static ImageView btn_layControls;
    public static RelativeLayout txt_stkr_rel;
    public static boolean isUpadted = false;
    int bgAlpha = 0;
    int bgColor = Color.BLACK;
    String bgDrawable = "0";
    String fontName = "";
    float rotation = 0;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;
    boolean showtailsSeek = false;
    int tAlpha = 100;
    int tColor = Color.WHITE;
    float screenWidth, screenHeight;
    SeekBar verticalSeekBar = null;
    private RelativeLayout main_rel;
    private ImageView iv_text, iv_background, iv_sticker, iv_userbackground, iv_effect;
    private SeekBar seekBar_shadow, hueSeekbar, seekBar3;
    private LinearLayout lay_effects;
    private boolean editMode = false;
    private Animation animSlideUp, animSlideDown;
    String color_Type;
    LinearLayout lay_sticker;
    RelativeLayout lay_TextMain, lay_handletails, lay_color, lay_StkrMain;


    public void saveShapeAndSticker(long templateId, int stickerCount, int takeCount, DatabaseHandler db) {
        // stickerCount is used both as the child index and as ORDER. The child at that index must
        // be a ResizableStickerView.
        ResizableStickerView v = (ResizableStickerView) txt_stkr_rel.getChildAt(stickerCount);
        ComponentInfo componentInfo = v.getComponentInfo();
        componentInfo.setTEMPLATE_ID((int) templateId);
        componentInfo.setTYPE("STICKER");
        componentInfo.setORDER(stickerCount);
        db.insertComponentInfoRow(componentInfo);
    }


    public void addTextDialog(final String s) {
        // The dialog cannot be cancelled, so it closes only through its two buttons.
        final Dialog dialog = new Dialog(PasteActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.addtext_dialog);
        dialog.setCancelable(false);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        final AutoFitEditText autoFitEditText = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        Button btnCancelDialog = (Button) dialog.findViewById(R.id.btnCancelDialog);
        Button btnAddTextSDialog = (Button) dialog.findViewById(R.id.btnAddTextSDialog);
        autoFitEditText.setText(s);
        txtTitle.setTypeface(setBoldFont());
        autoFitEditText.setTypeface(setNormalFont());
        btnCancelDialog.setTypeface(setNormalFont());
        btnAddTextSDialog.setTypeface(setNormalFont());
        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnAddTextSDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text made only of whitespace is rejected with a toast and the dialog stays open.
                if (autoFitEditText.getText().toString().trim().length() > 0) {
                    // Newlines become spaces, so the stored text is always a single line.
                    String tString = autoFitEditText.getText().toString().replace("\n", " ");
                    TextInfo textInfo = new TextInfo();
                    // The offset is half of the box size set below, so the new text box is
                    // centred. For example, a 1080px-wide container with dpToPx(100) = 300 gives
                    // POS_X = 540 - 300 = 240 and WIDTH = 600.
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

                    if (editMode) {
                        // Edit mode assumes the text being edited is the last child of
                        // txt_stkr_rel, and it must be an AutofitTextRel or the cast throws.
                        AutofitTextRel tet = (AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1);
                        tet.setTextInfo(textInfo, false);
                        tet = (AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1);
                        tet.setBorderVisibility(true);
                        editMode = false;
                    } else {
                        // Only a new text resets the controls, to opacity 100, shadow 0 and the
                        // third bar at 255; editing keeps the current slider values.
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
                    // The text panel slides up with the text icon selected only when it is hidden;
                    // if it is already visible, the icons are left as they are.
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
                    oneTimeMoreOption();
                } else {
                    Toast.makeText(PasteActivity.this, "Please enter text here.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();

    }

    /**
     * Returns every tool icon to its unselected image and closes the text panel. The tails panel
     * is shown again only while showtailsSeek is set.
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

    @Override
    public void onSnapFilter(int imageId, int sticker, String filePath) {

        lay_sticker.setVisibility(View.GONE);
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
        btn_layControls.setVisibility(View.VISIBLE);
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }
        // A non-empty filePath wins over the sticker code. filePath must not be null.
        if (!filePath.equals("")) {
            color_Type = "colored";
            addSticker("", filePath, null);

        } else if (sticker == 33) {
            // Codes 33 to 60 each pick a name prefix, and imageId is 0-based. For example, sticker
            // 34 with imageId 0 gives "ic_sale_1".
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
     * Only "white" shows the colour panel. Every shown caller passes "colored", so the panel is
     * hidden.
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
     * stickerResId names a resource and name is a file path. Each call site fills one of them and
     * passes an empty string for the other.
     */
    private void addSticker(String stickerResId, String name, Bitmap bitmap1) {

        if (lay_StkrMain.getVisibility() == View.GONE) {
            lay_StkrMain.setVisibility(View.VISIBLE);
            lay_StkrMain.startAnimation(animSlideUp);
        }

        removeImageViewControll();


        ComponentInfo info = new ComponentInfo();
        // 70 is half of the 140 size, so the sticker starts centred in main_rel. For example, a
        // width of 1080 with dpToPx(70) = 210 gives POS_X = 330.
        info.setPOS_X(main_rel.getWidth() / 2 - ImageUtils.dpToPx(PasteActivity.this, 70));
        info.setPOS_Y(main_rel.getHeight() / 2 - ImageUtils.dpToPx(PasteActivity.this, 70));
        info.setWIDTH(ImageUtils.dpToPx(PasteActivity.this, 140));
        info.setHEIGHT(ImageUtils.dpToPx(PasteActivity.this, 140));
        info.setROTATION(0);
        info.setRES_ID(stickerResId);
        info.setBITMAP(bitmap1);
        info.setCOLORTYPE(color_Type);
        info.setTYPE("STICKER");
        info.setSTC_OPACITY(255);
        info.setSTC_COLOR(0);
        info.setSTKR_PATH(name);
        // The new sticker takes its hue from the slider's current position instead of a fixed
        // default.
        info.setSTC_HUE(hueSeekbar.getProgress());
        info.setFIELD_TWO("0,0");

        ResizableStickerView iv = new ResizableStickerView(PasteActivity.this);
        iv.optimizeScreen(screenWidth, screenHeight);
        iv.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
        iv.setComponentInfo(info);
        iv.setId(View.generateViewId());
        txt_stkr_rel.addView(iv);
        iv.setOnTouchCallbackListener(this);
        iv.setBorderVisibility(true);

    }



    //////////////////////////////////////Save Image///////////////////////////////////////
    private Bitmap bitmap;
    private String filename;

    /**
     * Bitmap.createBitmap throws for a zero width or height, so the view must already be laid out
     * when this runs.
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

    boolean checkMemory;

    /**
     * The capture and file write run on a worker thread. The dismiss listener below opens the
     * share screen only when checkMemory is true, and that happens only when compress reports
     * success.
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
                    // Captures main_rel as it is drawn at this moment, so anything still visible
                    // on it, such as sticker borders, ends up in the saved image.
                    bitmap = createTrimmedBitmap(viewToBitmap(main_rel));

                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + getString(R.string.app_name));

                    if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                        // Using the current time in milliseconds gives each save its own name. The
                        // existence check means a name that is already taken is reused and
                        // overwritten.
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
                            // Transparent areas of the capture come out white in the written file,
                            // because it is drawn over a white fill.
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0f, 0f, null);

                            checkMemory = outBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            // outBmp exists only for writing, so it is recycled once compress has
                            // returned.
                            outBmp.recycle();

                            fos.flush();
                            fos.close();

                            // This static flag is set after a write attempt that threw no
                            // exception.
                            isUpadted = true;

                            // Registers the new file with the media store so gallery apps can list
                            // it. The callback only logs.
                            MediaScannerConnection.scanFile(PasteActivity.this,
                                    new String[]{mediaFile.getAbsolutePath()}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.i("ExternalStorage", "Scanned " + path + ":");
                                            Log.i("ExternalStorage", "-> uri=" + uri);
                                        }
                                    });


                            Intent mediaScanIntent = new Intent("androR.id.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            // The authority must equal the package name plus ".provider", as
                            // declared for the FileProvider. Otherwise getUriForFile throws and
                            // the broadcast is skipped.
                            Uri contentUri = FileProvider.getUriForFile(PasteActivity.this, getApplicationContext().getPackageName() + ".provider", mediaFile);
                            mediaScanIntent.setData(contentUri);
                            PasteActivity.this.sendBroadcast(mediaScanIntent);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Thread.sleep(1000);

                        // The dismiss listener reads filename and checkMemory, so dismiss has to
                        // come after both are set.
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
                    }
                } catch (Exception e) {
                }
            }
        }).start();

        // The listener runs on the UI thread when the dialog is dismissed. It chooses between
        // opening ShareImageActivity with the file path and showing the memory error dialog.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (checkMemory) {
                    Intent intent = new Intent(PasteActivity.this, ShareImageActivity.class);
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

}
