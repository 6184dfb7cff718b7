/*
 * The camera runs only between onResume and onPause. The single callback registered in onCreate
 * turns each capture into the shared bitmap before handing over to CropActivity. One ButterKnife
 * handler sends every click by view id. After each flash or facing change, the matching show
 * method reads the setting back from the camera instead of keeping its own copy, so the icon
 * follows whatever the camera reports.
 */
package com.example.aspiration_pc11.biggercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;
import com.example.aspiration_pc11.biggercamera.utils.Constants;
import com.google.android.cameraview.CameraView;

/**
 * Takes a photo: the picture goes into Constants.bitmap and CropActivity opens with the extras
 * (feature flags) this screen was started with. Flash cycles off -> on -> auto, the camera switch
 * toggles back/front; both icons show the current setting.
 */
public class CameraActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills every field below, and each one is null before that call.
     */
    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.backimg)
    ImageView backimg;
    @BindView(R.id.title)
    CBTextView title;
    @BindView(R.id.switch_flash)
    ImageView switchFlash;
    @BindView(R.id.take_picture)
    ImageView takePicture;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.rllayout)
    RelativeLayout rllayout;
    @BindView(R.id.mainrl)
    RelativeLayout mainrl;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.view)
    ImageView view;

    private final CameraView.Callback callback = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            // data holds the encoded picture. decodeByteArray returns null when the bytes cannot
            // be decoded; that case shows a Toast and leaves the screen open for another shot.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                Toast.makeText(CameraActivity.this, "Picture not taken...", Toast.LENGTH_SHORT).show();
                return;
            }
            // The photo reaches the next screen through this static field, while the intent
            // carries only the extras.
            Constants.bitmap = bitmap;
            Intent intent = new Intent(CameraActivity.this, CropActivity.class);
            // Copying the starting extras passes on the feature flag chosen at home. With no
            // extras, as for Big Camera, the intent goes out with none.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            // Finishing takes the camera off the back stack, so leaving CropActivity does not come
            // back here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // This must follow setContentView and come before any bound view is touched below.
        ButterKnife.bind(this);

        title.setText("Camera");
        camera.addCallback(callback);
        // These two calls set the icons from the camera's settings at start, before any click has
        // changed them.
        showFlash();
        showFacing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting here and stopping in onPause keeps the camera open only while the screen is in
        // front.
        camera.start();
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause runs.
        camera.stop();
        super.onPause();
    }

    @OnClick({R.id.backimg, R.id.switch_flash, R.id.take_picture, R.id.switch_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backimg:
                onBackPressed();
                break;
            case R.id.switch_flash:
                // Off goes to on, on goes to auto, and auto or any other value goes back to off.
                switch (camera.getFlash()) {
                    case CameraView.FLASH_OFF:
                        camera.setFlash(CameraView.FLASH_ON);
                        break;
                    case CameraView.FLASH_ON:
                        camera.setFlash(CameraView.FLASH_AUTO);
                        break;
                    default:
                        camera.setFlash(CameraView.FLASH_OFF);
                        break;
                }
                showFlash();
                break;
            case R.id.take_picture:
                camera.takePicture();
                break;
            case R.id.switch_camera:
                // Front becomes back; any other facing becomes front.
                camera.setFacing(camera.getFacing() == CameraView.FACING_FRONT
                        ? CameraView.FACING_BACK : CameraView.FACING_FRONT);
                showFacing();
                break;
        }
    }

    private void showFlash() {
        // Any mode other than on or auto shows the off icon, which matches the default branch of
        // the click cycle.
        switch (camera.getFlash()) {
            case CameraView.FLASH_ON:
                switchFlash.setImageResource(R.drawable.ic_flash_on);
                break;
            case CameraView.FLASH_AUTO:
                switchFlash.setImageResource(R.drawable.ic_flash_auto);
                break;
            default:
                switchFlash.setImageResource(R.drawable.ic_flash_off);
                break;
        }
    }

    private void showFacing() {
        switchCamera.setImageResource(camera.getFacing() == CameraView.FACING_FRONT
                ? R.drawable.ic_camera_front : R.drawable.ic_camera_rear);
    }
}
