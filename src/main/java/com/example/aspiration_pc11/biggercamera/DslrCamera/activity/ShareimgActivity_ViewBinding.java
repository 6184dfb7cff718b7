/*
 * Binds the share screen's views into ShareimgActivity and sends taps on ten views to its single
 * onViewClicked handler. Views declared as both field and method are found, type-checked and given
 * a debouncing listener, while field-only views are just found and checked. instagram, googlePlus
 * and twitter get a listener but no activity field. The views with listeners are kept in private
 * fields so that unbind, which may run once, can null the fifteen activity fields and then detach
 * each listener.
 */
package com.example.aspiration_pc11.biggercamera.DslrCamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.R;

public class ShareimgActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the guard in unbind relies on that.
   */
  private ShareimgActivity target;

  /**
   * Views holding listeners, kept so unbind can remove them. Three of these exist only here and
   * not on the activity.
   */
  private View btnBackView;
  private View btnHomeView;
  private View whatsappimgView;
  private View facebookimgView;
  private View messangerimgView;
  private View dwldimgView;
  private View hikeView;
  private View instagramView;
  private View googlePlusView;
  private View twitterView;

  @UiThread
  public ShareimgActivity_ViewBinding(ShareimgActivity target) {
    // Searches the activity's whole window, so its content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareimgActivity_ViewBinding(final ShareimgActivity target, View source) {
    // Each lookup throws on a missing id or wrong widget type, naming the field or method from its
    // description string, so the layout must contain every id below.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // btnSave is bound as a field only and gets no listener here, so taps on it do not reach
    // onViewClicked through this binding.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.finalimg = Utils.findRequiredViewAsType(source, R.id.finalimg, "field 'finalimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.whatsappimg, "field 'whatsappimg' and method 'onViewClicked'");
    target.whatsappimg = Utils.castView(view, R.id.whatsappimg, "field 'whatsappimg'", ImageView.class);
    whatsappimgView = view;
    // Same shared handler for each clickable view, so onViewClicked must branch on the view it is
    // passed. The debouncing wrapper ignores taps that arrive before its re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookimg, "field 'facebookimg' and method 'onViewClicked'");
    target.facebookimg = Utils.castView(view, R.id.facebookimg, "field 'facebookimg'", ImageView.class);
    facebookimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messangerimg, "field 'messangerimg' and method 'onViewClicked'");
    target.messangerimg = Utils.castView(view, R.id.messangerimg, "field 'messangerimg'", ImageView.class);
    messangerimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dwldimg, "field 'dwldimg' and method 'onViewClicked'");
    target.dwldimg = Utils.castView(view, R.id.dwldimg, "field 'dwldimg'", ImageView.class);
    dwldimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hike, "field 'hike' and method 'onViewClicked'");
    target.hike = Utils.castView(view, R.id.hike, "field 'hike'", ImageView.class);
    hikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flimg = Utils.findRequiredViewAsType(source, R.id.flimg, "field 'flimg'", FrameLayout.class);
    // Method-only binding: the id must exist but the activity gets no field, so this private field
    // is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.instagram, "method 'onViewClicked'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.googlePlus, "method 'onViewClicked'");
    googlePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'onViewClicked'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareimgActivity target = this.target;
    // Rejects a repeat call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so its code must not use them once unbound.
    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnSave = null;
    target.btnHome = null;
    target.finalimg = null;
    target.whatsappimg = null;
    target.facebookimg = null;
    target.messangerimg = null;
    target.shareLayout = null;
    target.dwldimg = null;
    target.share = null;
    target.adsLayout = null;
    target.layout = null;
    target.hike = null;
    target.flimg = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which capture
    // the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    whatsappimgView.setOnClickListener(null);
    whatsappimgView = null;
    facebookimgView.setOnClickListener(null);
    facebookimgView = null;
    messangerimgView.setOnClickListener(null);
    messangerimgView = null;
    dwldimgView.setOnClickListener(null);
    dwldimgView = null;
    hikeView.setOnClickListener(null);
    hikeView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    googlePlusView.setOnClickListener(null);
    googlePlusView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
