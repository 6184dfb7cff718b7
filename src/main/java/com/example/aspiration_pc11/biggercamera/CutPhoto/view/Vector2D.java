package com.example.aspiration_pc11.biggercamera.CutPhoto.view;

import android.graphics.PointF;

//
// Vector Library
//

public class Vector2D extends PointF {

    //
    // 正規化
    //
    public void normalize() {
        // A zero-length vector gives len 0, so both components become NaN.
        float len = (float) Math.sqrt(x * x + y * y);
        x /= len;
        y /= len;
    }

    //
    // 2つのベクトルのなす角を計算
    //
    public static float getAngle(Vector2D v0, Vector2D v1) {
        // Both arguments are normalized in place, so the caller's vectors are changed.
        v0.normalize();
        v1.normalize();

        // The angle from v0 to v1, converted from radians to degrees.
        return (float) Math.toDegrees(Math.atan2(v1.y, v1.x) - Math.atan2(v0.y, v0.x));
    }
}
