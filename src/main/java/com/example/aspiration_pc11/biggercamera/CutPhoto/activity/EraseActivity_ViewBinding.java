/*
 * Connects an EraseActivity to its inflated layout by finding each required view by id in a root
 * view, casting it to the declared type and storing it in the activity's package-visible field.
 * Fourteen of those views also get a click listener that forwards to the activity's single
 * onViewClicked(View), which must tell them apart by view id. A missing id, or a view of the wrong
 * class, makes construction fail with the description string passed alongside the id. The binding
 * keeps its own references to the clickable views, so unbind(), called once after use, can still
 * detach those listeners after clearing the activity's fields.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.activity;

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

import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.DrawingView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;

/**
 * Implements Unbinder so whoever holds this object can release every view reference with one
 * unbind() call; the object is single-use, since unbind() clears target and refuses a second call.
 */
public class EraseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound: non-null from construction until unbind(), which also uses it as its
   * already-cleared flag.
   */
  private EraseActivity target;
  /**
   * Private copies of the fourteen clickable views, one per click listener; they stay set after
   * the activity's own fields are nulled, so unbind() can still reach each view to remove its
   * listener.
   */
  private View viewBtnBack;
  private View viewBtnSave;
  private View viewUndo;
  private View viewChangeBg;
  private View viewEraserCut;
  private View viewRedo;
  private View viewCutInSide;
  private View viewCutOutSide;
  private View viewAutoSelect;
  private View viewExtractSelect;
  private View viewEraser;
  private View viewSmooth;
  private View viewRestore;
  private View viewZoom;

  @UiThread
  public EraseActivity_ViewBinding(EraseActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window; this
    // must run after the activity has set its content view, or the first required lookup (btnBack)
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EraseActivity_ViewBinding(final EraseActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it holds the found view before casting, and is
    // then kept both in target's typed field and in the matching private View field.
    View view;
    // findRequiredView throws IllegalStateException quoting this description when R.id.btnBack is
    // absent from source; castView then checks that the view is an ImageView before the
    // assignment.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // DebouncingOnClickListener hands clicks to doClick and drops repeat clicks that arrive before
    // it re-enables itself, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one call and only fills a field; toolbarTitle
    // and the labels, seek bars and layouts below it get no listener from this class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CBTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.main_rel, "field 'mainRel'", RelativeLayout.class);
    target.txtOffset = Utils.findRequiredViewAsType(source, R.id.txt_offset, "field 'txtOffset'", TextView.class);
    target.offsetSeekbar = Utils.findRequiredViewAsType(source, R.id.offset_seekbar, "field 'offsetSeekbar'", SeekBar.class);
    target.txtRadius = Utils.findRequiredViewAsType(source, R.id.txt_radius, "field 'txtRadius'", TextView.class);
    target.radiusSeekbar = Utils.findRequiredViewAsType(source, R.id.radius_seekbar, "field 'radiusSeekbar'", SeekBar.class);
    target.layOffsetSeek = Utils.findRequiredViewAsType(source, R.id.lay_offset_seek, "field 'layOffsetSeek'", LinearLayout.class);
    target.txtOffset1 = Utils.findRequiredViewAsType(source, R.id.txt_offset1, "field 'txtOffset1'", TextView.class);
    target.offsetSeekbar1 = Utils.findRequiredViewAsType(source, R.id.offset_seekbar1, "field 'offsetSeekbar1'", SeekBar.class);
    target.txtThreshold = Utils.findRequiredViewAsType(source, R.id.txt_threshold, "field 'txtThreshold'", TextView.class);
    target.thresholdSeekbar = Utils.findRequiredViewAsType(source, R.id.threshold_seekbar, "field 'thresholdSeekbar'", SeekBar.class);
    target.layThresholdSeek = Utils.findRequiredViewAsType(source, R.id.lay_threshold_seek, "field 'layThresholdSeek'", LinearLayout.class);
    target.bottmlayer = Utils.findRequiredViewAsType(source, R.id.bottmlayer, "field 'bottmlayer'", RelativeLayout.class);
    target.rootRelative = Utils.findRequiredViewAsType(source, R.id.rootRelative, "field 'rootRelative'", FrameLayout.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", CBTextView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", LinearLayout.class);
    // undo through cutOutSide repeat the btnBack pattern: find, cast to ImageView, remember for
    // unbind(), forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.undo, "field 'undo' and method 'onViewClicked'");
    target.undo = Utils.castView(view, R.id.undo, "field 'undo'", ImageView.class);
    viewUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeBg, "field 'changeBg' and method 'onViewClicked'");
    target.changeBg = Utils.castView(view, R.id.changeBg, "field 'changeBg'", ImageView.class);
    viewChangeBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraserCut, "field 'eraserCut' and method 'onViewClicked'");
    target.eraserCut = Utils.castView(view, R.id.eraserCut, "field 'eraserCut'", ImageView.class);
    viewEraserCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redo, "field 'redo' and method 'onViewClicked'");
    target.redo = Utils.castView(view, R.id.redo, "field 'redo'", ImageView.class);
    viewRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutInSide, "field 'cutInSide' and method 'onViewClicked'");
    target.cutInSide = Utils.castView(view, R.id.cutInSide, "field 'cutInSide'", ImageView.class);
    viewCutInSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutOutSide, "field 'cutOutSide' and method 'onViewClicked'");
    target.cutOutSide = Utils.castView(view, R.id.cutOutSide, "field 'cutOutSide'", ImageView.class);
    viewCutOutSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.extractOffset = Utils.findRequiredViewAsType(source, R.id.extractOffset, "field 'extractOffset'", TextView.class);
    target.extractSeekbar = Utils.findRequiredViewAsType(source, R.id.extract_seekbar, "field 'extractSeekbar'", SeekBar.class);
    target.llextract = Utils.findRequiredViewAsType(source, R.id.llextract, "field 'llextract'", LinearLayout.class);
    // drawingView is cast to the app's DrawingView class, so the layout entry for R.id.drawingview
    // must be that class or a subclass, or the cast check throws.
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawingview, "field 'drawingView'", DrawingView.class);
    target.mainRelParent = Utils.findRequiredViewAsType(source, R.id.main_rel_parent, "field 'mainRelParent'", RelativeLayout.class);
    target.smoothSeekbar = Utils.findRequiredViewAsType(source, R.id.smooth_seekbar, "field 'smoothSeekbar'", SeekBar.class);
    target.smoothOffset = Utils.findRequiredViewAsType(source, R.id.smoothOffset, "field 'smoothOffset'", TextView.class);
    target.llsmooth = Utils.findRequiredViewAsType(source, R.id.llsmooth, "field 'llsmooth'", LinearLayout.class);
    // autoSelect, extractSelect, eraser, smooth, restore and zoom are the last six clickable
    // views; adding another one needs a new private View field, a block like this and a matching
    // pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.autoSelect, "field 'autoSelect' and method 'onViewClicked'");
    target.autoSelect = Utils.castView(view, R.id.autoSelect, "field 'autoSelect'", ImageView.class);
    viewAutoSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extractSelect, "field 'extractSelect' and method 'onViewClicked'");
    target.extractSelect = Utils.castView(view, R.id.extractSelect, "field 'extractSelect'", ImageView.class);
    viewExtractSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraser, "field 'eraser' and method 'onViewClicked'");
    target.eraser = Utils.castView(view, R.id.eraser, "field 'eraser'", ImageView.class);
    viewEraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smooth, "field 'smooth' and method 'onViewClicked'");
    target.smooth = Utils.castView(view, R.id.smooth, "field 'smooth'", ImageView.class);
    viewSmooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'onViewClicked'");
    target.restore = Utils.castView(view, R.id.restore, "field 'restore'", ImageView.class);
    viewRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom, "field 'zoom' and method 'onViewClicked'");
    target.zoom = Utils.castView(view, R.id.zoom, "field 'zoom'", ImageView.class);
    viewZoom = view;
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
    EraseActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeat call fails at the guard above.
    this.target = null;

    // All 39 bound fields are nulled, so after unbind() nothing in the activity still points at
    // the old layout's views.
    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnSave = null;
    target.mainRel = null;
    target.txtOffset = null;
    target.offsetSeekbar = null;
    target.txtRadius = null;
    target.radiusSeekbar = null;
    target.layOffsetSeek = null;
    target.txtOffset1 = null;
    target.offsetSeekbar1 = null;
    target.txtThreshold = null;
    target.thresholdSeekbar = null;
    target.layThresholdSeek = null;
    target.bottmlayer = null;
    target.rootRelative = null;
    target.skip = null;
    target.btnHome = null;
    target.myToolbar = null;
    target.undo = null;
    target.changeBg = null;
    target.eraserCut = null;
    target.redo = null;
    target.cutInSide = null;
    target.cutOutSide = null;
    target.extractOffset = null;
    target.extractSeekbar = null;
    target.llextract = null;
    target.drawingView = null;
    target.mainRelParent = null;
    target.smoothSeekbar = null;
    target.smoothOffset = null;
    target.llsmooth = null;
    target.autoSelect = null;
    target.extractSelect = null;
    target.eraser = null;
    target.smooth = null;
    target.restore = null;
    target.zoom = null;

    // Each clickable view gets a null listener, which detaches the anonymous listener that
    // captured target, and then the private reference is dropped; these fields are set here
    // because a constructor that returns has set all fourteen.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewChangeBg.setOnClickListener(null);
    viewChangeBg = null;
    viewEraserCut.setOnClickListener(null);
    viewEraserCut = null;
    viewRedo.setOnClickListener(null);
    viewRedo = null;
    viewCutInSide.setOnClickListener(null);
    viewCutInSide = null;
    viewCutOutSide.setOnClickListener(null);
    viewCutOutSide = null;
    viewAutoSelect.setOnClickListener(null);
    viewAutoSelect = null;
    viewExtractSelect.setOnClickListener(null);
    viewExtractSelect = null;
    viewEraser.setOnClickListener(null);
    viewEraser = null;
    viewSmooth.setOnClickListener(null);
    viewSmooth = null;
    viewRestore.setOnClickListener(null);
    viewRestore = null;
    viewZoom.setOnClickListener(null);
    viewZoom = null;
  }
}
