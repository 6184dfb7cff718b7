package com.example.aspiration_pc11.biggercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.example.aspiration_pc11.biggercamera.BigCamera.activity.AdjustActivity;
import com.example.aspiration_pc11.biggercamera.CutPhoto.Utils.ImageUtils;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

/**
 * Picks a photo with the system image picker. The pick is decoded into Constants.bitmap and
 * CropActivity opens with every extra this screen was started with (the feature flags, and
 * PasteActivity's IsAddSticker / "isAddbgSticker"). A cancelled pick just closes this screen.
 * AdjustActivity sets AdjustActivity.isGallary before opening it: the pick starts a new Big
 * Camera photo (no feature flag), and the flag is cleared once the pick is handed on.
 */
public class MyImages extends BaseActivity {

    private static final String TAG = "MyImages";
    static final int PICK_IMAGE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the pending pick result still arrives, so the
        // picker isn't opened twice.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = null;
            try {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The decode is bounded by the screen's longer side, e.g. 2340 on a 1080x2340
                // screen.
                int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
                bitmap = ImageUtils.getResampleImageBitmap(data.getData(), this, maxSize);
            } catch (Exception e) {
                Log.e(TAG, "pick not decodable: " + e);
            }
            if (bitmap != null) {
                Constants.bitmap = bitmap;
                // Cleared once the pick is handed on, so a later gallery pick doesn't count as a
                // new Big Camera photo.
                AdjustActivity.isGallary = false;
                Intent intent = new Intent(this, CropActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
            } else {
                Toast.makeText(this, "Image not found...", Toast.LENGTH_SHORT).show();
            }
        }
        // Always closes, including on cancel, failure or another request code.
        finish();
    }
}
