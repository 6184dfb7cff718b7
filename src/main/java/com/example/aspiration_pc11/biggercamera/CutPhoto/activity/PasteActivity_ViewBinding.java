/*
 * Binds PasteActivity's four layout views (a RecyclerView, a LinearLayout, an ImageView and a
 * RelativeLayout) into its fields, failing at construction if an id is missing or has another
 * class; no click listeners are set, so unbind() only clears target and the fields.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.R;

public class PasteActivity_ViewBinding implements Unbinder {
  private PasteActivity target;

  @UiThread
  public PasteActivity_ViewBinding(PasteActivity target) {
    // Searches the window's decor view, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasteActivity_ViewBinding(PasteActivity target, View source) {
    this.target = target;

    target.cutRecyclearView = Utils.findRequiredViewAsType(source, R.id.cutRecyclearView, "field 'cutRecyclearView'", RecyclerView.class);
    target.llcut = Utils.findRequiredViewAsType(source, R.id.llcut, "field 'llcut'", LinearLayout.class);
    target.b0 = Utils.findRequiredViewAsType(source, R.id.b0, "field 'b0'", ImageView.class);
    target.cutPhoto = Utils.findRequiredViewAsType(source, R.id.cutPhoto, "field 'cutPhoto'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasteActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cutRecyclearView = null;
    target.llcut = null;
    target.b0 = null;
    target.cutPhoto = null;
  }
}
