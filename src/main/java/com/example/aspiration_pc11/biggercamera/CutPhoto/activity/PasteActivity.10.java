package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ResizableStickerView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.listioner.GetColorListener;
import com.example.aspiration_pc11.biggercamera.listioner.OnSetImageSticker;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PasteActivity extends BaseActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener,
		GetSnapListener, ResizableStickerView.TouchEventListener,
		AutofitTextRel.TouchEventListener, OnSetImageSticker {
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public static Activity context;
	private Bitmap bitmap;

	public static RelativeLayout txt_stkr_rel;
	ImageView background_blur;
	boolean OneShow = true;

	int bgAlpha = 0, bgColor = Color.BLACK;
	String bgDrawable = "0";

	/**
	 * Set to false while a sticker is being extracted, so the dialog stays open until
	 * SaveStickersAsync completes the count.
	 */
	boolean dialogShow = true;
	String fontName = "";
	float rotation = 0.0f;
	/**
	 * sizeFull counts the map entries handled so far and is compared against txtShapeList.size().
	 */
	int shadowColor = Color.BLACK, shadowProg = 0, sizeFull = 0,
			tAlpha = 100, tColor = Color.WHITE;

	String temp_path = "";
	int template_id;

	HashMap<Integer, Object> txtShapeList;

	private ImageView imgBackgroundControl;
	private ImageView imgColorControl;
	private ImageView imgFontControl;
	private ImageView imgFontCurve;
	private ImageView imgFontSpacing;
	private ImageView imgFontStyle;
	private ImageView imgShadowControl;
	private ImageView imgTextControl;

	private TextView txtBgControl;
	private TextView txtColorsControl;
	private TextView txtFontsControl;
	private TextView txtShadowControl;
	private TextView txtTextControls;
	private TextView txt_fonts_Spacing;
	private TextView txt_fonts_Style;
	private TextView txt_fonts_curve;

	/**
	 * Returns the height that keeps the width:height ratio at width x. With width 1080, height
	 * 1920 and x 540, the result is 960.
	 */
	private float getnewHeight(int width, int height, float x, float y) {
		return (height * x) / (float) width;
	}

	/**
	 * Returns the width that keeps the width:height ratio at height y. With width 1080, height
	 * 1920 and y 960, the result is 540.
	 */
	private float getnewWidth(int width, int height, float x, float y) {
		return (width * y) / (float) height;
	}

	/**
	 * Params, in order: drawable resource name, ratio, profile, crted. The drawable is saved to
	 * temp_path, then reloaded from that path on the main thread.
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

				// getIdentifier returns 0 for an unknown name. decodeResource then yields no
				// bitmap, and the task returns false.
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

			if (result) {

				try {
					// Resamples the image to the longer screen side. On a 1080x1920 screen the
					// bound is 1920.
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
				// Clears the sticker layer after the new background is applied.
				PasteActivity.txt_stkr_rel.removeAllViews();
			}
		}
	}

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

			// Text and sticker entries share one map keyed by ORDER. Stickers are put in after
			// texts, so a sticker whose ORDER matches a text replaces that text entry.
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

			// An empty template has nothing left to count, so the progress dialog is closed here
			// rather than by the check after the loop.
			if (txtShapeList.size() == 0) {
				dialogIs.dismiss();
			}

			List<Integer> mapKeys = new ArrayList<>(
					txtShapeList.keySet());
			// Views are added in ascending ORDER, and each later addView lands on top of the
			// earlier ones. With orders 1, 3 and 2, the views are added as 1, 2, 3, and 3 is drawn
			// uppermost.
			Collections.sort(mapKeys);

			for (int i = 0, totalShape = mapKeys.size(); i < totalShape; i++) {

				if (txtShapeList.get(mapKeys.get(i)) instanceof ComponentInfo) {

					ComponentInfo componentInfo = (ComponentInfo) txtShapeList
							.get(mapKeys.get(i));

					final String stkr_path = componentInfo.getSTKR_PATH();

					// An empty STKR_PATH adds the sticker straight from its ComponentInfo, with no
					// file check.
					if (stkr_path.equals("")) {
						ResizableStickerView imageView1 = new ResizableStickerView(
								PasteActivity.this);
						txt_stkr_rel.addView(imageView1);

						imageView1.optimizeScreen(screenWidth, screenHeight);

						// main_rel must already be laid out, otherwise getWidth and getHeight
						// return 0.
						imageView1.setMainLayoutWH(main_rel.getWidth(),
								main_rel.getHeight());

						imageView1.setComponentInfo(componentInfo);
						imageView1.setId(View.generateViewId());

						imageView1.optimize(wr, hr);
						imageView1
								.setOnTouchCallbackListener(PasteActivity.this);
						imageView1.setBorderVisibility(false);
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
								// This returns from onPostExecute itself, so entries after this
								// one get no view and the dialog is not dismissed here.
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

								// A file name shorter than 7 characters once ".png" is removed is
								// extracted with SaveStickersAsync. dialogShow is set to false so
								// the check after the loop leaves the dialog open until that task
								// finishes.
								if (myImage.getName().replace(".png", "")
										.length() < 7) {
									dialogShow = false;
									new PasteActivity.SaveStickersAsync(
											txtShapeList.get(mapKeys.get(i)))
											.execute(stkr_path);
								} else {

									// A longer name that is missing on disk gets no view, but it
									// is still counted so the dialog can close. OneShow limits the
									// error dialog to a single showing.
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
											.execute(stkr_path);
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

					// These fields are overwritten for every text entry. After the loop they hold
					// the style of the text with the highest ORDER.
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

			// The dialog closes only when every map entry has been counted and no sticker
			// extraction is still running. An entry passed to SaveStickersAsync is counted later,
			// in that task's onPostExecute.
			if (txtShapeList.size() == sizeFull && dialogShow) {
				dialogIs.dismiss();
			}
		}
	}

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

			// params[0] is looked up as a drawable resource name. The decoded bitmap is written to
			// this component's STKR_PATH.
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

			// This counts the entry whether or not extraction succeeded. On failure no view is
			// added, but the count still lets the dialog close.
			sizeFull++;

			// Only the task that completes the count sets dialogShow back to true and so dismisses
			// the dialog.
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

			if (dialogShow) {
				dialogIs.dismiss();
			}

		}
	}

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
			// The blur runs on the worker thread. Only onPostExecute touches the ImageView.
			blurBitmap = gaussinBlur(context, blurBitmap);
			return "yes";
		}

		@Override
		protected void onPostExecute(String message) {
			if (null != blurBitmap) {
				background_blur.setImageBitmap(blurBitmap);
			}
			// The old views are removed before LordStickersAsync adds the template's views again,
			// so entries are not doubled.
			txt_stkr_rel.removeAllViews();

			// Every branch below starts LordStickersAsync with the same template id. The directory
			// and file checks change nothing else.
			if (temp_path.equals("")) {
				new PasteActivity.LordStickersAsync()
						.execute(template_id + "");
			} else {
				File myDirectory = new File(Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
						".Poster Maker Stickers/category1");
				if (myDirectory.exists()) {

					if (myDirectory.listFiles().length >= 7) {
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
	 * Highlights the shadow tab icon and label and resets every other tab to its normal look.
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
	 * Highlights the background tab icon and label and resets every other tab to its normal look.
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

	float screenWidth, screenHeight;
	private RelativeLayout main_rel;

	private float wr = 1, hr = 1;

	ProgressDialog dialogIs;
}
