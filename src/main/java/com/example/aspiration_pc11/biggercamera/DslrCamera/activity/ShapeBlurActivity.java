/*
 * Builds a circle-focus image from the static blurBitmap that BlurActivity sets, and saves either
 * that image or the plain result. onCreate closes the screen when blurBitmap is null and otherwise
 * shows shaped(). The border button flips withBorder and rebuilds the preview. saveAndShare writes
 * the chosen bitmap through BrushTools.saveToAppFolder and hands the returned path to
 * ShareimgActivity.
 */
package com.example.aspiration_pc11.biggercamera.DslrCamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.aspiration_pc11.biggercamera.DslrCamera.view.TouchImageView;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.BaseActivity;
import com.example.aspiration_pc11.biggercamera.commonView.BrushTools;
import com.example.aspiration_pc11.biggercamera.commonView.CBTextView;

/**
 * Shape step of the DSLR blur: the blur result kept sharp inside a centred circle and blurred
 * further outside; border toggles a white frame around the circle. Save writes the shaped image,
 * skip / skipShap write the result without the shape; both open ShareimgActivity with "uri".
 */
public class ShapeBlurActivity extends BaseActivity {
    /** The BlurActivity result this step works on. */
    public static Bitmap blurBitmap;

    /**
     * Blur radius passed to TouchImageView.blur for the area outside the circle.
     */
    private static final int OUTSIDE_BLUR = 12;

    @BindView(R.id.skip)
    CBTextView skip;
    private ImageView shapeImage;
    private View border;
    /**
     * Read by shaped(); it stays false until the border button is first pressed, so the first
     * preview has no frame.
     */
    private boolean withBorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_blur);
        ButterKnife.bind(this);
        if (blurBitmap == null) {
            Toast.makeText(this, "File not found...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        shapeImage = (ImageView) findViewById(R.id.shapeImage);
        border = findViewById(R.id.border);
        shapeImage.setImageBitmap(shaped());
    }

    /** The result sharp inside the circle, more blurred outside, with the frame when border is on. */
    private Bitmap shaped() {
        int w = blurBitmap.getWidth();
        int h = blurBitmap.getHeight();
        // The circle is drawn straight onto the bitmap that blur returns, and that bitmap becomes
        // the output.
        Bitmap out = TouchImageView.blur(blurBitmap, OUTSIDE_BLUR);
        Canvas canvas = new Canvas(out);
        // The radius is 40% of the shorter side: for a 1000×800 image it is 320, centred at (500,
        // 400).
        float radius = Math.min(w, h) * 0.4f;
        Paint inside = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader of the less-blurred result fills the circle at the same pixel positions,
        // since the shader and the canvas share coordinates.
        inside.setShader(new BitmapShader(blurBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(w / 2f, h / 2f, radius, inside);
        if (withBorder) {
            Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(Color.WHITE);
            // The stroke width grows with the image and is never under 3 px: 800 / 50 = 16 for the
            // example above, and 3 for a 100 px side.
            frame.setStrokeWidth(Math.max(3f, Math.min(w, h) / 50f));
            canvas.drawCircle(w / 2f, h / 2f, radius, frame);
        }
        return out;
    }

    private void saveAndShare(Bitmap image) {
        String path = BrushTools.saveToAppFolder(this, image);
        // A null path means the write failed, so the share screen is not opened.
        if (path == null) {
            Toast.makeText(this, R.string.memoryerror, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Image Saved...", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, ShareimgActivity.class);
        intent.putExtra("uri", path);
        startActivity(intent);
    }

    @OnClick({R.id.skip, R.id.btnBack, R.id.saveBtn, R.id.border, R.id.skipShap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.border:
                withBorder = !withBorder;
                border.setSelected(withBorder);
                // shaped() is rebuilt from blurBitmap each time, so toggling twice gives back the
                // frameless image.
                shapeImage.setImageBitmap(shaped());
                break;
            case R.id.saveBtn:
                saveAndShare(shaped());
                break;
            case R.id.skip:
            case R.id.skipShap:
                // Both skip buttons save the result without the circle.
                saveAndShare(blurBitmap);
                break;
        }
    }
}
