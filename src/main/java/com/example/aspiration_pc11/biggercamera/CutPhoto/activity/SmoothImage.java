/*
 * Shows the cut-out held in EraseActivity.smoothBitmap and softens its edges. Releasing the seek
 * bar starts a worker thread that blurs the bitmap's alpha, builds one mask pulled inward and one
 * pushed outward by the seek value in pixels, and multiplies the image's alpha by both. A
 * non-cancelable progress dialog covers the screen while the worker runs, and its dismissal puts
 * the result in the image view. Saving writes whatever the image view shows as a PNG, stores it
 * back in smoothBitmap, and then either hands it to an open paste screen by broadcast or opens a
 * new one.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.CutPhoto.text.MultiTouchListener;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SmoothImage extends AppCompatActivity {

  @BindView(R.id.header)
  RelativeLayout header;
  @BindView(R.id.app_name)
  TextView appName;
  @BindView(R.id.by)
  TextView by;
  @BindView(R.id.logo_ll)
  LinearLayout logoLl;
  @BindView(R.id.headertext)
  TextView headertext;
  @BindView(R.id.btn_back)
  ImageButton btnBack;
  @BindView(R.id.main_img)
  ImageView mainImg;
  @BindView(R.id.tbg_img)
  ImageView tbgImg;
  @BindView(R.id.activity_feather)
  RelativeLayout activityFeather;
  @BindView(R.id.main_rel)
  RelativeLayout mainRel;
  @BindView(R.id.txt_smooth)
  TextView txtSmooth;
  @BindView(R.id.seekbar)
  SeekBar seekbar;
  @BindView(R.id.save_image_btn)
  ImageButton saveImageBtn;
  @BindView(R.id.footer)
  RelativeLayout footer;
  @BindView(R.id.rl_ad)
  RelativeLayout rlAd;



  int width;
  int height;
  /**
   * bitmap is read once from the static EraseActivity.smoothBitmap at startup; the blur path reads
   * that static again, not this field.
   */
  Bitmap bitmap;
  public static int dimension;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_smooth_image);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    try {
      bitmap = EraseActivity.smoothBitmap;
    } catch (Exception e) {
      e.printStackTrace();
    }

    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    height = metrics.heightPixels;
    width = metrics.widthPixels;
    height = height - ImageUtils.dpToPx(this,47);
    dimension = width;

    // The runnable is queued on mainRel, so the image is applied after onCreate has returned.
    mainRel.post(new Runnable() {
      @Override
      public void run() {
        mainImg.setImageBitmap(bitmap);

      }
    });

    mainImg.setOnTouchListener(new MultiTouchListener().enableRotation(true));
    seekbar.setProgress(0);
    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      // The blur runs only when the thumb is released, not on every progress change, so one drag
      // costs one pass; at progress 0 the unblurred smoothBitmap is shown and no zero radius
      // reaches getBlurAlpha.
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() == 0) {
          mainImg.setImageBitmap(EraseActivity.smoothBitmap);
        } else {
          processingBitmap_Blur(EraseActivity.smoothBitmap, seekBar.getProgress());
        }
      }
    });

  }

  /**
   * progress serves as both blur radius and edge shift in pixels; result is a one-slot array so
   * that the worker thread and the dismiss listener, both anonymous classes, share a holder one
   * writes and the other reads.
   */
  void processingBitmap_Blur(final Bitmap source, final int progress) {
    final ProgressDialog progressDialog;
    progressDialog = ProgressDialog.show(this, "", getString(R.string.processing_image), true);
    progressDialog.setCancelable(false);
    final Bitmap result[] = new Bitmap[1];
    new Thread(new Runnable() {
      @Override
      public void run() {
        result[0] = processBlurEffect(source, progress);
        // Dismissing from the worker thread fires the dismiss listener, which then sets the image;
        // a null result (the blur failed) keeps the image shown before.
        progressDialog.dismiss();
      }

    }).start();

    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {

        Bitmap bitmap = result[0];
        if (bitmap != null) {
          mainImg.setImageBitmap(bitmap);
        }
      }
    });
  }

  /**
   * Works in two masking passes over same-size bitmaps: innerObject keeps the image only where the
   * outer mask is opaque, and resultBitmap keeps innerObject only where the inner mask is opaque.
   * SRC_IN scales what is drawn by the alpha already on the canvas, so each pass multiplies the
   * image's alpha by one mask. Any exception or OutOfMemoryError, including a radius too large for
   * the bitmap, gives null.
   */
  public Bitmap processBlurEffect(Bitmap input, int blurDegree) {
    Bitmap resultBitmap = null;
    try {
      Bitmap innerObject = Bitmap.createBitmap(input.getWidth(), input.getHeight(),
          input.getConfig());
      Bitmap temp = EraseActivity.smoothBitmap;
      // smoothBitmap is replaced by a copy scaled to input's size so it lines up with the masks;
      // the caller passes smoothBitmap itself, so the size does not change there.
      EraseActivity.smoothBitmap = Bitmap.createScaledBitmap(temp, input.getWidth(), input.getHeight(), false);

      Bitmap newMask[] = getBlurAlpha(EraseActivity.smoothBitmap, blurDegree);
      final Canvas canvas = new Canvas();
      canvas.setBitmap(innerObject);
      final Paint paint = new Paint();
      paint.setAntiAlias(true);
      canvas.drawBitmap(newMask[1], 0, 0, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(EraseActivity.smoothBitmap, 0, 0, paint);

      resultBitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(),
          input.getConfig());
      final Canvas canvas2 = new Canvas();
      canvas2.setBitmap(resultBitmap);
      final Paint paint1 = new Paint();
      paint1.setAntiAlias(true);
      canvas2.drawBitmap(newMask[0], 0, 0, paint1);
      paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas2.drawBitmap(innerObject, 0, 0, paint1);
      newMask[0].recycle();
      newMask[1].recycle();
      return resultBitmap;
    } catch (Exception | OutOfMemoryError e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns {inner mask, outer mask}. extractAlpha keeps only transparency, so the blur softens
   * the outline of the cut-out, not its colours.
   */
  public Bitmap[] getBlurAlpha(Bitmap src,
                               int blur) {
    final Bitmap resultBitmap = Bitmap.createBitmap(src.getWidth(),
        src.getHeight(), src.getConfig());
    final Bitmap alpha = src.extractAlpha();
    final Canvas canvas = new Canvas();
    canvas.setBitmap(resultBitmap);
    final Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
    canvas.drawBitmap(alpha, 0, 0, paint);

    return new Bitmap[]{getresizedAlpha(resultBitmap, blur), getresizedAlphaInc(resultBitmap, blur)};
  }

  /**
   * Pulls the blurred edge inward: for a 500×400 bitmap and blur 10, the mask is scaled to 480×380
   * and drawn at (10,10), leaving a 10-pixel clear border. A blur of half the smaller side or more
   * gives a size of zero or less, which createScaledBitmap rejects with an exception.
   */
  public Bitmap getresizedAlpha(Bitmap src,
                                int blur) {
    Bitmap resultBitmap = Bitmap.createBitmap(src.getWidth(),
        src.getHeight(), src.getConfig());
    Bitmap shrunk = Bitmap.createScaledBitmap(src, src.getWidth() - (blur * 2), src.getHeight() - (blur * 2), true);
    Canvas c = new Canvas();
    c.setBitmap(resultBitmap);
    c.drawBitmap(shrunk, blur, blur, null);
    return resultBitmap;
  }

  /**
   * Pushes the edge outward: the same example scales to 520×420 and draws at (-10,-10), so 10
   * pixels spill off each side and the rest is cropped back to 500×400.
   */
  public Bitmap getresizedAlphaInc(Bitmap src,
                                   int blur) {
    final Bitmap resultBitmap = Bitmap.createBitmap(src.getWidth(),
        src.getHeight(), src.getConfig());
    final Bitmap grown = Bitmap.createScaledBitmap(src, src.getWidth() + (blur * 2), src.getHeight() + (blur * 2), true);
    final Canvas c = new Canvas();
    c.setBitmap(resultBitmap);
    c.drawBitmap(grown, -blur, -blur, null);
    return resultBitmap;
  }

  @OnClick({R.id.btn_back, R.id.save_image_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      case R.id.btn_back:
        onBackPressed();
        break;
      case R.id.save_image_btn:
        // The shown result (feathered or not) becomes the cut-out: a PNG in the cut-out folder,
        // which the paste editor lists, and smoothBitmap, which it pastes.
        Bitmap shown = mainImg.getDrawable() != null ? ((BitmapDrawable) mainImg.getDrawable()).getBitmap() : EraseActivity.smoothBitmap;
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.tempFolder));
        folder.mkdirs();
        try {
          // PNG keeps the cut-out's transparent background and ignores the quality value; the
          // timestamp in the name makes each save a new file.
          FileOutputStream out = new FileOutputStream(new File(folder, "Cut_" + System.currentTimeMillis() + ".png"));
          shown.compress(Bitmap.CompressFormat.PNG, 100, out);
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        EraseActivity.smoothBitmap = shown;
        if (getIntent().getBooleanExtra(Constants.IsAddSticker, false)) {
          // The paste editor is already open: its receiver adds the new cut-out, and it comes back to
          // the front as it is, closing the pick, crop and eraser screens above it.
          Intent broadcast = new Intent(getPackageName() + ".USER_ACTION");
          broadcast.putExtra("cutsticker", true);
          sendBroadcast(broadcast);
          startActivity(new Intent(this, PasteActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
          finish();
        } else {
          // Without the flag, a new paste screen starts with the loadUserFrame and ratio extras;
          // this screen is not finished, so going back returns here.
          Intent intent = new Intent(this, PasteActivity.class);
          intent.putExtra("loadUserFrame", true);
          intent.putExtra("ratio", "cropImg");
          startActivity(intent);
        }
        break;
    }
  }

}
