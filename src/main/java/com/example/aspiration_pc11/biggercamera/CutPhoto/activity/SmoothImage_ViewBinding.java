/*
 * Connects a SmoothImage activity's layout views to its fields and its click handler, and later
 * releases them. The one-argument constructor searches from the window's decor view; the
 * two-argument one looks up each required view by id, casts it to the field's type and stores it
 * on the target. The back and save buttons both get debounced listeners that forward the clicked
 * view to target.onViewClicked, so that method must tell them apart by the view it receives.
 * unbind clears every bound field and detaches both listeners, and may run only once per binding.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.R;

public class SmoothImage_ViewBinding implements Unbinder {
  private SmoothImage target;

  /**
   * Kept only so unbind can remove the listener from the back button after the target field is
   * nulled.
   */
  private View btnBackView;

  private View saveImageBtnView;

  @UiThread
  public SmoothImage_ViewBinding(SmoothImage target) {
    // Uses the whole window's view tree as the search root, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmoothImage_ViewBinding(final SmoothImage target, View source) {
    this.target = target;

    View view;
    // The description string is the text ButterKnife puts in its exception when this id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headertext = Utils.findRequiredViewAsType(source, R.id.headertext, "field 'headertext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_image_btn, "field 'saveImageBtn' and method 'onViewClicked'");
    target.saveImageBtn = Utils.castView(view, R.id.save_image_btn, "field 'saveImageBtn'", ImageButton.class);
    saveImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.by = Utils.findRequiredViewAsType(source, R.id.by, "field 'by'", TextView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.logoLl = Utils.findRequiredViewAsType(source, R.id.logo_ll, "field 'logoLl'", LinearLayout.class);
    target.tbgImg = Utils.findRequiredViewAsType(source, R.id.tbg_img, "field 'tbgImg'", ImageView.class);
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.main_rel, "field 'mainRel'", RelativeLayout.class);
    target.txtSmooth = Utils.findRequiredViewAsType(source, R.id.txt_smooth, "field 'txtSmooth'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", RelativeLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.activityFeather = Utils.findRequiredViewAsType(source, R.id.activity_feather, "field 'activityFeather'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmoothImage target = this.target;
    // A second unbind call lands here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headertext = null;
    target.saveImageBtn = null;
    target.header = null;
    target.by = null;
    target.appName = null;
    target.logoLl = null;
    target.tbgImg = null;
    target.mainImg = null;
    target.mainRel = null;
    target.txtSmooth = null;
    target.seekbar = null;
    target.footer = null;
    target.rlAd = null;
    target.activityFeather = null;

    // Removing the listeners drops their references to the activity held through the buttons.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    saveImageBtnView.setOnClickListener(null);
    saveImageBtnView = null;
  }
}
