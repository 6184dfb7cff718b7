/*
 * Wires the shape blur screen's five tappable views to ShapeBlurActivity's onViewClicked, and
 * stores a field on the activity only for the skip text view. The constructors look up each id
 * under the root, attach a debouncing listener and keep the raw View here. unbind, allowed once,
 * nulls skip and detaches all five listeners.
 */
package com.example.aspiration_pc11.biggercamera.DslrCamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;

public class ShapeBlurActivity_ViewBinding implements Unbinder {
  private ShapeBlurActivity target;

  private View skipView;
  private View btnBackView;
  private View saveBtnView;
  private View borderView;
  private View skipShapView;

  @UiThread
  public ShapeBlurActivity_ViewBinding(ShapeBlurActivity target) {
    // Searches the activity's whole window, so its content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShapeBlurActivity_ViewBinding(final ShapeBlurActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", CBTextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: the view must exist in the layout but is not stored on the activity.
    // Only the private field here keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.border, "method 'onViewClicked'");
    borderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skipShap, "method 'onViewClicked'");
    skipShapView = view;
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
    ShapeBlurActivity target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // skip is the only activity field this binding writes, so it is the only one reset.
    target.skip = null;

    skipView.setOnClickListener(null);
    skipView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    borderView.setOnClickListener(null);
    borderView = null;
    skipShapView.setOnClickListener(null);
    skipShapView = null;
  }
}
