/*
 * Binds AdjustActivity's view fields by looking up each id under a root view, and wires the
 * gallary, mBack and done views to onViewClicked. Each of the three views is also kept in its own
 * field, so unbind can detach its click listener. The constructor must run before the activity
 * touches any bound field, and unbind may run only once, after which the fields are null.
 */
package com.example.aspiration_pc11.biggercamera.BigCamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.R;
import com.xiaopo.flying.sticker.StickerView;

public class AdjustActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind so a second unbind can be detected.
   */
  private AdjustActivity target;

  /**
   * Keeps the gallary view so unbind can remove its listener.
   */
  private View view2131296526;

  private View view2131296674;

  private View view2131296477;

  @UiThread
  public AdjustActivity_ViewBinding(AdjustActivity target) {
    // Uses the window's decor view as the search root, so any id inside the content view set by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustActivity_ViewBinding(final AdjustActivity target, View source) {
    this.target = target;

    View view;
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gallary, "field 'gallary' and method 'onViewClicked'");
    target.gallary = Utils.castView(view, R.id.gallary, "field 'gallary'", ImageView.class);
    view2131296526 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zoomSeekbar = Utils.findRequiredViewAsType(source, R.id.zoomSeekbar, "field 'zoomSeekbar'", SeekBar.class);
    target.zoomOut = Utils.findRequiredViewAsType(source, R.id.zoomOut, "field 'zoomOut'", ImageView.class);
    target.rotateLeft = Utils.findRequiredViewAsType(source, R.id.rotateLeft, "field 'rotateLeft'", ImageView.class);
    target.rotationSeekbar = Utils.findRequiredViewAsType(source, R.id.rotationSeekbar, "field 'rotationSeekbar'", SeekBar.class);
    target.rotateRight = Utils.findRequiredViewAsType(source, R.id.rotateRight, "field 'rotateRight'", ImageView.class);
    target.llClipView = Utils.findRequiredViewAsType(source, R.id.llClipView, "field 'llClipView'", FrameLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", RelativeLayout.class);
    target.mZoomIn = Utils.findRequiredViewAsType(source, R.id.mZoomIn, "field 'mZoomIn'", ImageView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.llBottomView, "field 'llBottomView'", LinearLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", ImageView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The done view needs no special handling; its click leads onViewClicked to start the save.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.llTopView, "field 'llTopView'", RelativeLayout.class);
    target.clipImageView = Utils.findRequiredViewAsType(source, R.id.clipImageView, "field 'clipImageView'", ImageView.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.gallary = null;
    target.zoomSeekbar = null;
    target.zoomOut = null;
    target.rotateLeft = null;
    target.rotationSeekbar = null;
    target.rotateRight = null;
    target.llClipView = null;
    target.llLayout = null;
    target.mZoomIn = null;
    target.llBottomView = null;
    target.headerText = null;
    target.mBack = null;
    target.done = null;
    target.llTopView = null;
    target.clipImageView = null;
    target.stickerView = null;

    // Removing the listeners drops the references from these views back to the activity.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
