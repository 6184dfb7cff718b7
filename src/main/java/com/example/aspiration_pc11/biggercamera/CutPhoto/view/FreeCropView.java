/*
 * Lets the user trace a freehand outline over a bitmap, then pinch-zoom it. While drawing, each
 * touch event inside the bitmap's width and height appends a point to the shared static list, and
 * onDraw rebuilds a dashed white path from those points. Tracing ends when a touch lands near the
 * first point, or when the finger lifts after more than twelve points; the start point is then
 * appended to close the loop and cropDone is set from checkClosed. After that, touches go only to
 * the scale detector, whose clamped scale onDraw applies to the canvas.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FreeCropView extends View implements View.OnTouchListener {
    int touchMode = 2;
    /**
     * Static, so it is shared by every instance and readable without one; each constructor call
     * replaces it with an empty list.
     */
    public static List<Point> points;

    boolean cropDone = false, hasStartPoint = false, drawing = true;
    Context context;
    static Bitmap cropBitmap;

    Point startPoint = null, endPoint = null;
    Paint linePaint = new Paint();
    private Paint paint;
    ViewGroup.LayoutParams layoutParams;
    int width, height;

    private float scale = 1f;
    private ScaleGestureDetector scaleGestureDetector;

    int pixelWidth, pixelHeight, widthMargin = 0, heightMargin = 0;

    public FreeCropView(Context context, Bitmap image) {
        super(context);
        cropBitmap = image;
        width = cropBitmap.getWidth();
        height = cropBitmap.getHeight();
        System.out.println("img_width" + width + "img_height" + height);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        pixelWidth = metrics.widthPixels;
        pixelHeight = metrics.heightPixels;
        if (width <= pixelWidth) {
            widthMargin = pixelWidth - width;
        }
        if (height <= pixelHeight) {
            heightMargin = pixelHeight - height;
        }

        setFocusable(true);
        setFocusableInTouchMode(true);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 5));
        paint.setStrokeWidth(5f);
        paint.setColor(Color.WHITE);
        // Software rendering lets the shadow layer set below apply to the stroked path, which
        // hardware-accelerated drawing ignores for shapes on older platforms.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        paint.setShadowLayer(5.5f, 6.0f, 6.0f, 0x80000000);

        layoutParams = new ViewGroup.LayoutParams(cropBitmap.getWidth(), cropBitmap.getHeight());
        this.setOnTouchListener(this);
        points = new ArrayList<Point>();
        hasStartPoint = false;

        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public boolean isCropDone() {
        return cropDone;
    }

    /**
     * True only when both coordinates differ from the start by at most 2 pixels and at least 10
     * points exist; for start (100,100) a touch at (102,98) qualifies and (103,100) does not.
     */
    private boolean isNearStart(Point startPoint, Point endPoint) {
        int x = endPoint.x, y = endPoint.y;
        if (((x - 3) < startPoint.x && startPoint.x < (x + 3))
                && ((y - 3) < startPoint.y && startPoint.y < (y + 3))
                && (points.size() >= 10)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onDraw(Canvas c) {
        c.scale(scale, scale);
        c.drawBitmap(cropBitmap, 0, 0, null);
        Path path = new Path();
        Integer count = 1;
        // Only even indices are visited: index 0 starts the path, each later even index is a
        // quadratic control point ending at the following point, and a final unpaired point is
        // joined by a straight line. With five points: move to p0, curve through p2 to p3, line to
        // p4; p1 is skipped.
        for (int i = 0; i < points.size(); i += 2) {
            Point point = points.get(i);
            if (count != null) {
                path.moveTo(point.x, point.y);
                count = null;
            } else {
                if (i < points.size() - 1) {
                    Point next = points.get(i + 1);
                    path.quadTo(point.x, point.y, next.x, next.y);
                } else {
                    endPoint = points.get(i);
                    path.lineTo(point.x, point.y);
                }
            }
        }
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();
        if (drawing) {
            if (hasStartPoint) {
                if (isNearStart(startPoint, point)) {
                    points.add(startPoint);
                    drawing = false;
                    cropDone = checkClosed();
                } else if (point.x <= width && point.y <= height) {
                    points.add(point);
                }
            } else {
                if (point.x <= width && point.y <= height) {
                    points.add(point);
                }
            }
            // The start point is taken from the first event even when that point fell outside the
            // bitmap and was not added.
            if (!hasStartPoint) {
                startPoint = point;
                hasStartPoint = true;
            }
        } else {
            //scale and zoom
            scaleGestureDetector.onTouchEvent(event);
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endPoint = point;
            // Lifting the finger closes the outline only after more than 12 points, so a short
            // stroke can be continued with a new touch.
            if (drawing && points.size() > 12) {
                if (!isNearStart(startPoint, endPoint)) {
                    drawing = false;
                    points.add(startPoint);
                    cropDone = checkClosed();
                }
            }

        }
        return true;
    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale factors compound across gesture frames; the result is clamped to 0.1–5, so 4 ×
            // 1.5 = 6 becomes 5.
            scale *= detector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 5.0f));
            invalidate();
            return true;
        }
    }

    // Always reports the path as closed.
    public static boolean checkClosed() {
        return true;

    }
}
