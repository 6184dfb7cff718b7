/*
 * Connects the views of the share screen to fields of a SplashShareActivity and sends clicks on
 * ten views to that activity's single onViewClicked handler. Fifteen views are stored on the
 * activity. The instagram, googlePlus and twitter views get click listeners but are not stored on
 * the activity, so only this binding holds them. unbind clears the stored fields, removes every
 * listener and may be called only once.
 */
package com.example.aspiration_pc11.biggercamera.ColorSplash.activity;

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

/**
 * The field holding the activity marks whether this binding is still active. unbind sets it to
 * null, and any later unbind call throws.
 */
public class SplashShareActivity_ViewBinding implements Unbinder {
  private SplashShareActivity target;

  private View btnBackViewRef;

  private View btnHomeViewRef;

  private View whatsappimgViewRef;

  private View facebookimgViewRef;

  private View messangerimgViewRef;

  private View dwldimgViewRef;

  private View hikeViewRef;

  private View instagramViewRef;

  /**
   * This field, together with the instagram and twitter references, is the only handle on those
   * views, because the activity has no field for them.
   */
  private View googlePlusViewRef;

  private View twitterViewRef;

  @UiThread
  public SplashShareActivity_ViewBinding(SplashShareActivity target) {
    // Searches the whole window through its decor view. The activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashShareActivity_ViewBinding(final SplashShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackViewRef = view;
    // Debounced so rapid repeat taps reach onViewClicked once per main-thread pass. The clicked
    // view is passed so the handler can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // Stored but given no listener here, so taps on this view do not reach onViewClicked through
    // this binding.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
    btnHomeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.finalimg = Utils.findRequiredViewAsType(source, R.id.finalimg, "field 'finalimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.whatsappimg, "field 'whatsappimg' and method 'onViewClicked'");
    target.whatsappimg = Utils.castView(view, R.id.whatsappimg, "field 'whatsappimg'", ImageView.class);
    whatsappimgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookimg, "field 'facebookimg' and method 'onViewClicked'");
    target.facebookimg = Utils.castView(view, R.id.facebookimg, "field 'facebookimg'", ImageView.class);
    facebookimgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.messangerimg, "field 'messangerimg' and method 'onViewClicked'");
    target.messangerimg = Utils.castView(view, R.id.messangerimg, "field 'messangerimg'", ImageView.class);
    messangerimgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dwldimg, "field 'dwldimg' and method 'onViewClicked'");
    target.dwldimg = Utils.castView(view, R.id.dwldimg, "field 'dwldimg'", ImageView.class);
    dwldimgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hike, "field 'hike' and method 'onViewClicked'");
    target.hike = Utils.castView(view, R.id.hike, "field 'hike'", ImageView.class);
    hikeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flimg = Utils.findRequiredViewAsType(source, R.id.flimg, "field 'flimg'", FrameLayout.class);
    // Only the method appears in the description text because no activity field is bound for this
    // id. The view is kept in instagramViewRef alone, so unbind can still detach its listener.
    view = Utils.findRequiredView(source, R.id.instagram, "method 'onViewClicked'");
    instagramViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.googlePlus, "method 'onViewClicked'");
    googlePlusViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'onViewClicked'");
    twitterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Overrides must call the superclass version so the fields are cleared and the listeners
   * removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SplashShareActivity target = this.target;
    // Stops a repeated unbind with an exception, since the target was already set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fifteen fields assigned in the constructor are cleared. The three listener-only
    // views have no activity field to reset.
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

    // Detaching each anonymous listener drops its captured activity reference, so the views cannot
    // keep the activity alive. It also stops clicks that arrive after unbind from reaching the
    // handler.
    btnBackViewRef.setOnClickListener(null);
    btnBackViewRef = null;
    btnHomeViewRef.setOnClickListener(null);
    btnHomeViewRef = null;
    whatsappimgViewRef.setOnClickListener(null);
    whatsappimgViewRef = null;
    facebookimgViewRef.setOnClickListener(null);
    facebookimgViewRef = null;
    messangerimgViewRef.setOnClickListener(null);
    messangerimgViewRef = null;
    dwldimgViewRef.setOnClickListener(null);
    dwldimgViewRef = null;
    hikeViewRef.setOnClickListener(null);
    hikeViewRef = null;
    // These last three views are reached only through this binding's references, so this is the
    // only place their listeners are removed.
    instagramViewRef.setOnClickListener(null);
    instagramViewRef = null;
    googlePlusViewRef.setOnClickListener(null);
    googlePlusViewRef = null;
    twitterViewRef.setOnClickListener(null);
    twitterViewRef = null;
  }
}
