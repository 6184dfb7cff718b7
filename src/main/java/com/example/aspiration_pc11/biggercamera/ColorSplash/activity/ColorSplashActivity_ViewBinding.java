/*
 * Connects the views of the color-splash editing screen to fields of a ColorSplashActivity, and
 * sends clicks on eleven of them to that activity's one onViewClicked handler. The constructor
 * finds each view by resource id under a source view, checks its type and stores it on the
 * activity. For each clickable view it also keeps its own reference and attaches a debouncing
 * click listener. unbind undoes all of this and may be called only once per binding object. The
 * constructor must run after the activity's layout has been set, because a view that is missing or
 * of the wrong type makes the lookup throw.
 */
package com.example.aspiration_pc11.biggercamera.ColorSplash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.ColorSplash.view.TouchImageView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;

/**
 * Binding object for one activity instance. Its field holding the activity doubles as the "still
 * bound" flag that unbind checks.
 */
public class ColorSplashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and a second unbind call sees
   * that null and throws.
   */
  private ColorSplashActivity target;

  /**
   * These ViewRef fields are kept only so unbind can remove the listeners again. Some are not
   * reachable through the activity's own fields once those fields have been cleared.
   */
  private View icBackViewRef;

  private View resizeViewRef;

  private View resetViewRef;

  private View saveBtnViewRef;

  private View offsetOkViewRef;

  private View gallaryViewRef;

  private View mEraseViewRef;

  private View icHandViewRef;

  private View icZoomViewRef;

  private View mGrayViewRef;

  private View colorViewRef;

  @UiThread
  public ColorSplashActivity_ViewBinding(ColorSplashActivity target) {
    // Looks views up from the window's decor view, so any view in the activity's whole window
    // hierarchy can be found by id. The window must already hold the inflated layout at this
    // point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorSplashActivity_ViewBinding(final ColorSplashActivity target, View source) {
    this.target = target;

    View view;
    // The text describes the field and method being bound. Butter Knife puts it in the exception
    // message when no view with this id exists under the source.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    // Fails with an exception if the found view is not an ImageView, so a layout change that swaps
    // the widget type shows up here rather than later as a ClassCastException.
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    icBackViewRef = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has had a pass, which
    // keeps a double tap from firing the handler twice. The clicked view is passed on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Finds the view and checks its type in one step. No listener or reference is kept, because
    // this view only needs to be reachable from the activity.
    target.headertext = Utils.findRequiredViewAsType(source, R.id.headertext, "field 'headertext'", CBTextView.class);
    view = Utils.findRequiredView(source, R.id.resize, "field 'resize' and method 'onViewClicked'");
    target.resize = Utils.castView(view, R.id.resize, "field 'resize'", ImageView.class);
    resizeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", ImageView.class);
    resetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", ImageView.class);
    saveBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The drawing surface is bound as the custom TouchImageView type. The layout must therefore
    // use that class for this id, not a plain ImageView.
    target.tiv = Utils.findRequiredViewAsType(source, R.id.drawingImageView, "field 'tiv'", TouchImageView.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", LinearLayout.class);
    target.offsetDemo = Utils.findRequiredViewAsType(source, R.id.offsetDemo, "field 'offsetDemo'", ImageView.class);
    target.imageViewContainer = Utils.findRequiredViewAsType(source, R.id.imageViewContainer, "field 'imageViewContainer'", RelativeLayout.class);
    target.txtOffset = Utils.findRequiredViewAsType(source, R.id.txt_offset, "field 'txtOffset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offsetOk, "field 'offsetOk' and method 'onViewClicked'");
    // Unlike the other clickable views here, this one is cast to TextView. It still shares the
    // same onViewClicked handler.
    target.offsetOk = Utils.castView(view, R.id.offsetOk, "field 'offsetOk'", TextView.class);
    offsetOkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.offsetLayout = Utils.findRequiredViewAsType(source, R.id.offsetLayout, "field 'offsetLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gallary, "field 'gallary' and method 'onViewClicked'");
    target.gallary = Utils.castView(view, R.id.gallary, "field 'gallary'", ImageView.class);
    gallaryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mErase, "field 'mErase' and method 'onViewClicked'");
    target.mErase = Utils.castView(view, R.id.mErase, "field 'mErase'", ImageView.class);
    mEraseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icHand, "field 'icHand' and method 'onViewClicked'");
    target.icHand = Utils.castView(view, R.id.icHand, "field 'icHand'", ImageView.class);
    icHandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icZoom, "field 'icZoom' and method 'onViewClicked'");
    target.icZoom = Utils.castView(view, R.id.icZoom, "field 'icZoom'", ImageView.class);
    icZoomViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomBar1 = Utils.findRequiredViewAsType(source, R.id.bottomBar1, "field 'bottomBar1'", LinearLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.lvAdview = Utils.findRequiredViewAsType(source, R.id.lv_adview, "field 'lvAdview'", LinearLayout.class);
    target.mainLayOut = Utils.findRequiredViewAsType(source, R.id.mainLayOut, "field 'mainLayOut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mGray, "field 'mGray' and method 'onViewClicked'");
    target.mGray = Utils.castView(view, R.id.mGray, "field 'mGray'", ImageView.class);
    mGrayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.color, "field 'color' and method 'onViewClicked'");
    target.color = Utils.castView(view, R.id.color, "field 'color'", ImageView.class);
    colorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.brushSize = Utils.findRequiredViewAsType(source, R.id.brushSize, "field 'brushSize'", LinearLayout.class);
    target.opacityText = Utils.findRequiredViewAsType(source, R.id.opacityText, "field 'opacityText'", CBTextView.class);
    target.opecitySeekBar = Utils.findRequiredViewAsType(source, R.id.opecitySeekBar, "field 'opecitySeekBar'", SeekBar.class);
    target.opecity = Utils.findRequiredViewAsType(source, R.id.opecity, "field 'opecity'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call the superclass version. Without that call, the
   * activity fields and click listeners are never released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColorSplashActivity target = this.target;
    // Calling this a second time ends here with an exception instead of clearing an
    // already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as released even if a later line
    // throws.
    this.target = null;

    // Nulling every bound field means that code still running on the activity after unbind reads
    // null instead of a stale view.
    target.icBack = null;
    target.headertext = null;
    target.resize = null;
    target.reset = null;
    target.saveBtn = null;
    target.tiv = null;
    target.blurView = null;
    target.offsetDemo = null;
    target.imageViewContainer = null;
    target.txtOffset = null;
    target.offsetOk = null;
    target.offsetLayout = null;
    target.gallary = null;
    target.mErase = null;
    target.icHand = null;
    target.icZoom = null;
    target.bottomBar1 = null;
    target.rlAd = null;
    target.lvAdview = null;
    target.mainLayOut = null;
    target.mGray = null;
    target.color = null;
    target.brushSize = null;
    target.opacityText = null;
    target.opecitySeekBar = null;
    target.opecity = null;
    target.bottomBar = null;

    // Each listener holds the activity, so removing it stops the view from keeping the activity
    // alive. It also stops a late click from calling onViewClicked after the fields were set to
    // null.
    icBackViewRef.setOnClickListener(null);
    icBackViewRef = null;
    resizeViewRef.setOnClickListener(null);
    resizeViewRef = null;
    resetViewRef.setOnClickListener(null);
    resetViewRef = null;
    saveBtnViewRef.setOnClickListener(null);
    saveBtnViewRef = null;
    offsetOkViewRef.setOnClickListener(null);
    offsetOkViewRef = null;
    gallaryViewRef.setOnClickListener(null);
    gallaryViewRef = null;
    mEraseViewRef.setOnClickListener(null);
    mEraseViewRef = null;
    icHandViewRef.setOnClickListener(null);
    icHandViewRef = null;
    icZoomViewRef.setOnClickListener(null);
    icZoomViewRef = null;
    mGrayViewRef.setOnClickListener(null);
    mGrayViewRef = null;
    colorViewRef.setOnClickListener(null);
    colorViewRef = null;
  }
}
