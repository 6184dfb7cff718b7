/*
 * Binds the blur editor screen's views into fields of BlurActivity and sends taps on ten of them
 * to its single onViewClicked handler, using ButterKnife's lookup helpers. Construction does all
 * the work at once. Each required id is looked up under the given root and cast to the field's
 * declared widget type. Each clickable id also gets a debouncing listener, and its raw View is
 * kept in a private field here. unbind reverses this by clearing the 28 activity fields and
 * detaching the ten listeners, and it may run only once per binding.
 */
package com.example.aspiration_pc11.biggercamera.DslrCamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.DslrCamera.view.BrushView;
import com.example.aspiration_pc11.biggercamera.DslrCamera.view.TouchImageView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;

public class BlurActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and the guard there checks for that null to
   * reject a second call.
   */
  private BlurActivity target;

  /**
   * Raw views that received click listeners. They are held here so unbind can detach exactly those
   * listeners without going back through the activity fields it has already nulled.
   */
  private View icBackView;
  private View saveBtnView;
  private View icHandView;
  private View icZoomView;
  private View offsetOkView;
  private View mblurView;
  private View mEraseView;
  private View gallaryView;
  private View resizeView;
  private View resetView;

  /**
   * Binds against the activity's window decor view, so every id is searched for in the whole
   * window. The content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public BlurActivity_ViewBinding(BlurActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root. Each lookup below throws if its id is absent under source, so
   * one missing or wrongly typed view stops the whole binding partway through.
   */
  @UiThread
  public BlurActivity_ViewBinding(final BlurActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message. If R.id.ic_back were absent, the
    // error would name field 'icBack' and method 'onViewClicked', which points to the faulty
    // layout entry.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming the field, if the layout
    // holds a different widget type.
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    icBackView = view;
    // Every clickable view shares one handler, so onViewClicked must tell them apart by the view
    // it is passed. The debouncing wrapper drops repeat taps that land before its re-enable post
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views are found and type-checked in one call and get no listener. They therefore
    // have no matching private View field, and unbind only nulls them.
    target.headertext = Utils.findRequiredViewAsType(source, R.id.headertext, "field 'headertext'", CBTextView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", ImageView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tiv = Utils.findRequiredViewAsType(source, R.id.drawingImageView, "field 'tiv'", TouchImageView.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", LinearLayout.class);
    target.offsetDemo = Utils.findRequiredViewAsType(source, R.id.offsetDemo, "field 'offsetDemo'", ImageView.class);
    target.imageViewContainer = Utils.findRequiredViewAsType(source, R.id.imageViewContainer, "field 'imageViewContainer'", RelativeLayout.class);
    target.widthText = Utils.findRequiredViewAsType(source, R.id.widthText, "field 'widthText'", CBTextView.class);
    target.opacityText = Utils.findRequiredViewAsType(source, R.id.opacityText, "field 'opacityText'", CBTextView.class);
    target.blurrinessSeekBar = Utils.findRequiredViewAsType(source, R.id.blurrinessSeekBar, "field 'blurrinessSeekBar'", SeekBar.class);
    target.brushSize = Utils.findRequiredViewAsType(source, R.id.brushSize, "field 'brushSize'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icHand, "field 'icHand' and method 'onViewClicked'");
    target.icHand = Utils.castView(view, R.id.icHand, "field 'icHand'", ImageView.class);
    icHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icZoom, "field 'icZoom' and method 'onViewClicked'");
    target.icZoom = Utils.castView(view, R.id.icZoom, "field 'icZoom'", ImageView.class);
    icZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
    target.txtOffset = Utils.findRequiredViewAsType(source, R.id.txt_offset, "field 'txtOffset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offsetOk, "field 'offsetOk' and method 'onViewClicked'");
    target.offsetOk = Utils.castView(view, R.id.offsetOk, "field 'offsetOk'", Button.class);
    offsetOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.offsetLayout = Utils.findRequiredViewAsType(source, R.id.offsetLayout, "field 'offsetLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mblur, "field 'mblur' and method 'onViewClicked'");
    target.mblur = Utils.castView(view, R.id.mblur, "field 'mblur'", ImageView.class);
    mblurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mErase, "field 'mErase' and method 'onViewClicked'");
    target.mErase = Utils.castView(view, R.id.mErase, "field 'mErase'", ImageView.class);
    mEraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallary, "field 'gallary' and method 'onViewClicked'");
    target.gallary = Utils.castView(view, R.id.gallary, "field 'gallary'", ImageView.class);
    gallaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBar1 = Utils.findRequiredViewAsType(source, R.id.bottomBar1, "field 'bottomBar1'", LinearLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.lvAdview = Utils.findRequiredViewAsType(source, R.id.lv_adview, "field 'lvAdview'", LinearLayout.class);
    target.mainLayOut = Utils.findRequiredViewAsType(source, R.id.mainLayOut, "field 'mainLayOut'", LinearLayout.class);
    target.magnifyingView = Utils.findRequiredViewAsType(source, R.id.magnifyingView, "field 'magnifyingView'", BrushView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.resize, "field 'resize' and method 'onViewClicked'");
    target.resize = Utils.castView(view, R.id.resize, "field 'resize'", ImageView.class);
    resizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", ImageView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. Otherwise the activity keeps its view
   * references and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    BlurActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding no longer reaches the activity even if a
    // later step throws.
    this.target = null;

    // Nulling every bound field lets the activity outlive its views without holding them. Any
    // activity code that touches these fields after unbind will see null.
    target.icBack = null;
    target.headertext = null;
    target.saveBtn = null;
    target.tiv = null;
    target.blurView = null;
    target.offsetDemo = null;
    target.imageViewContainer = null;
    target.widthText = null;
    target.opacityText = null;
    target.blurrinessSeekBar = null;
    target.brushSize = null;
    target.icHand = null;
    target.icZoom = null;
    target.bottomBar = null;
    target.txtOffset = null;
    target.offsetOk = null;
    target.offsetLayout = null;
    target.mblur = null;
    target.mErase = null;
    target.gallary = null;
    target.bottomBar1 = null;
    target.rlAd = null;
    target.lvAdview = null;
    target.mainLayOut = null;
    target.magnifyingView = null;
    target.preview = null;
    target.resize = null;
    target.reset = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from view to
    // activity. The View fields are then dropped so the binding holds no views either.
    icBackView.setOnClickListener(null);
    icBackView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    icHandView.setOnClickListener(null);
    icHandView = null;
    icZoomView.setOnClickListener(null);
    icZoomView = null;
    offsetOkView.setOnClickListener(null);
    offsetOkView = null;
    mblurView.setOnClickListener(null);
    mblurView = null;
    mEraseView.setOnClickListener(null);
    mEraseView = null;
    gallaryView.setOnClickListener(null);
    gallaryView = null;
    resizeView.setOnClickListener(null);
    resizeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
