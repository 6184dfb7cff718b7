/*
 * Connects EditBiggerActivity's annotated fields and click handler to the views in its layout, and
 * disconnects them again. The constructor looks up each id under the given root view, casts the
 * view to the field's type and assigns it to the activity; a failed lookup throws with the field
 * name in its message. The six clickable views are also kept in fields of this class, so unbind
 * can remove their listeners after clearing the activity's references.
 */
package com.example.aspiration_pc11.biggercamera.BigCamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.BigCamera.view.DrawingView;
import com.example.aspiration_pc11.biggercamera.R;

public class EditBiggerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private EditBiggerActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View llResetView;

  private View mCutView;

  private View mEraseView;

  private View mPngView;

  private View mBackView;

  private View doneView;

  @UiThread
  public EditBiggerActivity_ViewBinding(EditBiggerActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBiggerActivity_ViewBinding(final EditBiggerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has a different type.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.drawingview = Utils.findRequiredViewAsType(source, R.id.drawingview, "field 'drawingview'", DrawingView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", RelativeLayout.class);
    // The view is looked up once, cast for the field, and kept in llResetView for unbind.
    view = Utils.findRequiredView(source, R.id.llReset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.llReset, "field 'llReset'", ImageView.class);
    llResetView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks only need the field assignment.
    target.Seekbar = Utils.findRequiredViewAsType(source, R.id.Seekbar, "field 'Seekbar'", SeekBar.class);
    target.Size = Utils.findRequiredViewAsType(source, R.id.Size, "field 'Size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCut, "field 'mCut' and method 'onViewClicked'");
    target.mCut = Utils.castView(view, R.id.mCut, "field 'mCut'", ImageView.class);
    mCutView = view;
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
    view = Utils.findRequiredView(source, R.id.mPng, "field 'mPng' and method 'onViewClicked'");
    target.mPng = Utils.castView(view, R.id.mPng, "field 'mPng'", ImageView.class);
    mPngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.llBottomView, "field 'llBottomView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.isProgressView = Utils.findRequiredViewAsType(source, R.id.isProgressView, "field 'isProgressView'", RelativeLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.llTopView, "field 'llTopView'", RelativeLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pngImage = Utils.findRequiredViewAsType(source, R.id.pngImage, "field 'pngImage'", ImageView.class);
    target.pngImageShow = Utils.findRequiredViewAsType(source, R.id.pngImageShow, "field 'pngImageShow'", ImageView.class);
    // Every click listener routes to the same onViewClicked, which chooses its action from the
    // view id.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", ImageView.class);
    doneView = view;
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
    EditBiggerActivity target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.imageview = null;
    target.drawingview = null;
    target.llLayout = null;
    target.llReset = null;
    target.Seekbar = null;
    target.Size = null;
    target.mCut = null;
    target.mErase = null;
    target.mPng = null;
    target.llBottomView = null;
    target.progressBar = null;
    target.isProgressView = null;
    target.llTopView = null;
    target.headerText = null;
    target.mBack = null;
    target.pngImage = null;
    target.pngImageShow = null;
    target.done = null;

    // Removing the listeners drops the anonymous listeners that still point back to target.
    llResetView.setOnClickListener(null);
    llResetView = null;
    mCutView.setOnClickListener(null);
    mCutView = null;
    mEraseView.setOnClickListener(null);
    mEraseView = null;
    mPngView.setOnClickListener(null);
    mPngView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
