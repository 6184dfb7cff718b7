/*
 * Connects a CameraActivity to its layout. The constructor looks up ten views by resource id and
 * stores them in the activity's fields. Clicks on the backimg, switch_flash, take_picture and
 * switch_camera views all go to the activity's single onViewClicked handler. Those four views are
 * also kept here so that unbind can detach their listeners. unbind may run only once, and
 * afterwards every bound field on the activity is null.
 */
package com.example.aspiration_pc11.biggercamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;
import com.google.android.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private CameraActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View backimgClick;
  private View switchFlashClick;
  private View takePictureClick;
  private View switchCameraClick;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required-view lookups fail.
   */
  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type, and the quoted
   * description names the field in the message, so a layout change surfaces here at bind time.
   */
  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once as a plain View to attach the listener,
    // then cast once to fill the typed field.
    View view;
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.backimg, "field 'backimg' and method 'onViewClicked'");
    target.backimg = Utils.castView(view, R.id.backimg, "field 'backimg'", ImageView.class);
    backimgClick = view;
    // The debouncing listener suppresses rapid repeat clicks, and each clickable view passes
    // itself so onViewClicked can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CBTextView.class);
    view = Utils.findRequiredView(source, R.id.switch_flash, "field 'switchFlash' and method 'onViewClicked'");
    target.switchFlash = Utils.castView(view, R.id.switch_flash, "field 'switchFlash'", ImageView.class);
    switchFlashClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_picture, "field 'takePicture' and method 'onViewClicked'");
    target.takePicture = Utils.castView(view, R.id.take_picture, "field 'takePicture'", ImageView.class);
    takePictureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'onViewClicked'");
    target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
    switchCameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllayout = Utils.findRequiredViewAsType(source, R.id.rllayout, "field 'rllayout'", RelativeLayout.class);
    target.mainrl = Utils.findRequiredViewAsType(source, R.id.mainrl, "field 'mainrl'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // The reference is cleared before anything else, so any later call fails at this check instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.backimg = null;
    target.title = null;
    target.switchFlash = null;
    target.takePicture = null;
    target.switchCamera = null;
    target.rllayout = null;
    target.mainrl = null;
    target.root = null;
    target.view = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold through the final target parameter.
    backimgClick.setOnClickListener(null);
    backimgClick = null;
    switchFlashClick.setOnClickListener(null);
    switchFlashClick = null;
    takePictureClick.setOnClickListener(null);
    takePictureClick = null;
    switchCameraClick.setOnClickListener(null);
    switchCameraClick = null;
  }
}
