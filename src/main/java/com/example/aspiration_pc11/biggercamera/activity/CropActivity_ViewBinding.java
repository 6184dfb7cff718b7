/*
 * Connects a CropActivity to its layout. The constructor looks up ten views by id into the
 * activity's fields. Clicks on btnBack, btnSave and skip go to the activity's onViewClicked, which
 * tells them apart by id. Those three views are kept here so unbind can detach their listeners,
 * while btnHome is bound but gets no listener. unbind releases everything once and throws if
 * called again.
 */
package com.example.aspiration_pc11.biggercamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;

public class CropActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private CropActivity target;

  private View btnBackClick;
  private View btnSaveClick;
  private View skipClick;

  /**
   * Uses the decor view as the lookup root, so the content view must be set first.
   */
  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    // Lookups run in the order listed. The first missing or mistyped view throws, naming its
    // field, and leaves the later fields unset.
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackClick = view;
    // Each listener captures target, so the activity stays reachable from these views until unbind
    // clears the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CBTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    btnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", LinearLayout.class);
    target.cropimage = Utils.findRequiredViewAsType(source, R.id.cropimage, "field 'cropimage'", CropImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.cropRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'cropRecyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", CBTextView.class);
    skipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // Nulling target before anything else makes a repeat call fail fast at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnSave = null;
    target.myToolbar = null;
    target.cropimage = null;
    target.rel = null;
    target.cropRecyclerView = null;
    target.footer = null;
    target.skip = null;
    target.btnHome = null;

    // Clearing the listeners also drops the references to the activity held by the anonymous
    // listeners.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
    skipClick.setOnClickListener(null);
    skipClick = null;
  }
}
