package com.example.aspiration_pc11.biggercamera.CutPhoto.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.aspiration_pc11.biggercamera.CutPhoto.view.ShaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * The eraser canvas of EraseActivity: shows the cut-out being edited at 1:1 (the view is as big as
 * the bitmap, so touch coordinates are bitmap coordinates) and applies the tool chosen by MODE.
 */
public class DrawingView extends View {

    /** Touches are left to the parent, which pans and zooms. */
    public static final int MODE_ZOOM = 0;
    /** A touch clears the connected pixels whose colour is near the touched one. */
    public static final int MODE_AUTO = 1;
    /** Brush that makes pixels transparent. */
    public static final int MODE_ERASE = 2;
    /** Brush that brings the original pixels back. */
    public static final int MODE_RESTORE = 3;
    /** Brush that marks what to keep; on lift everything else is cleared. */
    public static final int MODE_EXTRACT = 4;
    /** The lasso (FreeCropView) lies over this view and takes the touches. */
    public static final int MODE_LASSO = 5;

    /** The current tool; ShaderView draws a crosshair brush for the two brush modes 2 and 3. */
    public static int MODE = MODE_ERASE;

    /**
     * This is the unedited source that the restore brush samples; it is only replaced by
     * setBitmap.
     */
    private Bitmap original;
    private Bitmap current;
    private Canvas canvas;
    /**
     * Each edit adds a full-size ARGB copy (4 bytes per pixel) and nothing limits the list, so
     * memory grows with every step.
     */
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private final ArrayList<Bitmap> redoList = new ArrayList<>();
    /** The bitmap the smooth seek bar feathers, so moving the bar does not stack feathering. */
    private Bitmap smoothBase;

    /**
     * Brush radius in bitmap pixels; strokes are twice as wide.
     */
    private int radius = 20;
    /**
     * Pixels to move the tool point above the finger so it stays visible. autoOffset is used only
     * in MODE_AUTO.
     */
    private int offset = 0;
    private int autoOffset = 0;
    /**
     * The largest allowed difference per RGB channel, from 0 to 255.
     */
    private int threshold = 30;
    private int extractRadius = 20;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path markPath = new Path();
    private float lastX, lastY;

    private ShaderView shaderView;
    private final Paint magnifierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix magnifierMatrix = new Matrix();
    private static final float MAGNIFY = 1.5f;

    public DrawingView(Context context) {
        super(context);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupStrokePaint(erasePaint);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setupStrokePaint(restorePaint);
        // SRC with the original's shader copies the original pixels, alpha included, over whatever
        // is under the brush.
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        setupStrokePaint(markPaint);
        // The translucent green is only for display; extract() draws the same path in black to
        // build its mask.
        markPaint.setColor(Color.argb(120, 0, 200, 0));
    }

    private static void setupStrokePaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Starts editing a copy of bitmap; the bitmap itself is kept as the source for restore. */
    public void setBitmap(Bitmap bitmap) {
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A second copy, this one mutable, is what gets edited. Both copies keep the caller's
        // bitmap out of the editing.
        setCurrent(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        undoList.clear();
        redoList.clear();
        smoothBase = null;
        // The view's size follows the bitmap (see onMeasure), so a new bitmap needs a new layout.
        requestLayout();
    }

    /** The edited cut-out. */
    public Bitmap getBitmap() {
        return current;
    }

    private void setCurrent(Bitmap bitmap) {
        current = bitmap;
        // The canvas must be rebuilt whenever current is replaced; otherwise strokes after an undo
        // or redo would land on the old bitmap.
        canvas = new Canvas(current);
        invalidate();
    }

    public void setShaderView(ShaderView shaderView) {
        this.shaderView = shaderView;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setAutoOffset(int autoOffset) {
        this.autoOffset = autoOffset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setExtractRadius(int extractRadius) {
        this.extractRadius = extractRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (current == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The view always matches the bitmap size, whatever the specs say, so scaling is left
            // to the parent.
            setMeasuredDimension(current.getWidth(), current.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (current == null) {
            return;
        }
        c.drawBitmap(current, 0, 0, null);
        if (MODE == MODE_EXTRACT) {
            markPaint.setStrokeWidth(extractRadius * 2);
            c.drawPath(markPath, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent pan and zoom, or the lasso overlay take the touches.
        if (current == null || MODE == MODE_ZOOM || MODE == MODE_LASSO) {
            return false;
        }
        float x = event.getX();
        // Only y is shifted. For example, with an offset of 100 a touch at y=400 works on row 300,
        // and it can go negative.
        float y = event.getY() - (MODE == MODE_AUTO ? autoOffset : offset);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (MODE == MODE_ERASE || MODE == MODE_RESTORE) {
                    // One snapshot is taken per stroke, before the first dab, so undo removes the
                    // whole stroke.
                    pushUndo();
                    brushLine(x, y, x, y);
                } else if (MODE == MODE_EXTRACT) {
                    markPath.reset();
                    markPath.moveTo(x, y);
                    markPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (MODE == MODE_ERASE || MODE == MODE_RESTORE) {
                    brushLine(lastX, lastY, x, y);
                } else if (MODE == MODE_EXTRACT) {
                    markPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Auto and extract act once, at the lift point.
                if (MODE == MODE_AUTO) {
                    autoSelect((int) x, (int) y);
                } else if (MODE == MODE_EXTRACT) {
                    markPath.lineTo(x, y);
                    extract();
                }
                hideMagnifier();
                invalidate();
                // Returns early so the magnifier is hidden, not moved to the lift point.
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the extract mark without applying it; brush strokes already drawn
                // stay.
                markPath.reset();
                hideMagnifier();
                invalidate();
                return true;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        showMagnifier(x, y, event.getRawX());
        invalidate();
        return true;
    }

    /** Draws one segment of an eraser or restore stroke straight into the cut-out. */
    private void brushLine(float x0, float y0, float x1, float y1) {
        Paint paint = MODE == MODE_ERASE ? erasePaint : restorePaint;
        if (x0 == x1 && y0 == y1) {
            // A tap draws a filled dot. The style goes back to STROKE because the same paint is
            // used for the following segments.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x1, y1, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            // A width of 2 × radius with round caps covers what a dot of that radius would.
            paint.setStrokeWidth(radius * 2);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
    }

    /**
     * Flood fill from (x, y): clears every pixel reachable through 4-neighbours whose red, green
     * and blue each differ from the touched colour by at most the threshold.
     */
    private void autoSelect(int x, int y) {
        int w = current.getWidth();
        int h = current.getHeight();
        // The offset can move the point off the bitmap; such touches do nothing.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        current.getPixels(pixels, 0, w, 0, 0, w, h);
        int seed = pixels[y * w + x];
        // Touching a pixel that is already transparent changes nothing and adds no undo entry.
        if (Color.alpha(seed) == 0) {
            return;
        }
        pushUndo();
        int sr = Color.red(seed), sg = Color.green(seed), sb = Color.blue(seed);
        boolean[] seen = new boolean[w * h];
        // A stack of w*h entries is enough, because seen is set before each push, so no pixel is
        // pushed twice.
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = y * w + x;
        seen[y * w + x] = true;
        while (top > 0) {
            int p = stack[--top];
            pixels[p] = Color.TRANSPARENT;
            int px = p % w;
            int py = p / w;
            // -1 marks a missing neighbour at an edge; the px checks stop the fill from wrapping
            // to the next row.
            int[] next = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, py > 0 ? p - w : -1, py < h - 1 ? p + w : -1};
            for (int n : next) {
                if (n < 0 || seen[n]) {
                    continue;
                }
                int c = pixels[n];
                // Each neighbour is compared with the seed colour, not with the pixel it was
                // reached from, so the fill cannot drift through gradual shades.
                if (Color.alpha(c) != 0
                        && Math.abs(Color.red(c) - sr) <= threshold
                        && Math.abs(Color.green(c) - sg) <= threshold
                        && Math.abs(Color.blue(c) - sb) <= threshold) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        current.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Keeps the cut-out only under the extract mark and clears the rest. */
    private void extract() {
        pushUndo();
        Bitmap mask = Bitmap.createBitmap(current.getWidth(), current.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(markPaint);
        // An opaque black mark keeps full alpha under the mark, and the anti-aliased stroke edge
        // gives a soft border.
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(extractRadius * 2);
        new Canvas(mask).drawPath(markPath, paint);
        Paint in = new Paint();
        // DST_IN multiplies the cut-out's alpha by the mask's alpha, so everything outside the
        // mark becomes transparent.
        in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, in);
        markPath.reset();
    }

    /** Clears inside (or outside) the closed polygon through points, in bitmap coordinates. */
    public void cutLasso(List<Point> points, boolean inside) {
        // Fewer than three points enclose no area, so nothing is cleared and no undo entry is
        // added.
        if (current == null || points == null || points.size() < 3) {
            return;
        }
        pushUndo();
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();
        if (!inside) {
            // The inverse fill covers everything outside the polygon, so CLEAR removes the outside
            // instead.
            path.setFillType(Path.FillType.INVERSE_WINDING);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(path, paint);
        invalidate();
    }

    /**
     * Feathers the cut-out's edge by blur pixels: the alpha is multiplied by a blurred copy of
     * itself. Always works from the cut-out as it was before the smooth tool, 0 gives it back.
     */
    public void smooth(int blur) {
        if (current == null) {
            return;
        }
        // The first call snapshots the cut-out and later calls reuse it. For example, blur 10
        // followed by 5 gives 5 applied to the unsmoothed image.
        Bitmap base = smoothBase == null ? current.copy(Bitmap.Config.ARGB_8888, false) : smoothBase;
        pushUndo();
        // This is set after pushUndo, because pushUndo resets smoothBase.
        smoothBase = base;
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (blur > 0) {
            Bitmap mask = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
            Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            blurPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
            // The blurred alpha fades across the edge, so a pixel on an opaque edge ends up at
            // roughly half alpha after DST_IN.
            new Canvas(mask).drawBitmap(base.extractAlpha(), 0, 0, blurPaint);
            Paint in = new Paint();
            in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            new Canvas(result).drawBitmap(mask, 0, 0, in);
        }
        setCurrent(result);
    }

    private void pushUndo() {
        undoList.add(current.copy(Bitmap.Config.ARGB_8888, true));
        // A new edit starts a new branch, so redo steps are dropped, and the next smoothing starts
        // from the edited image.
        redoList.clear();
        smoothBase = null;
    }

    public boolean undo() {
        if (undoList.isEmpty()) {
            return false;
        }
        // The current bitmap moves to the redo list without a copy.
        redoList.add(current);
        smoothBase = null;
        setCurrent(undoList.remove(undoList.size() - 1));
        return true;
    }

    public boolean redo() {
        if (redoList.isEmpty()) {
            return false;
        }
        undoList.add(current);
        smoothBase = null;
        setCurrent(redoList.remove(redoList.size() - 1));
        return true;
    }

    /**
     * Shows the area under the brush in the magnifier, on the side away from the finger, enlarged
     * with the zoom of the parent.
     */
    private void showMagnifier(float x, float y, float rawX) {
        if (shaderView == null) {
            return;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The magnifier goes on the half of the screen away from the finger: a touch on the right
        // half puts it on the left.
        boolean onLeft = rawX > screenWidth / 2f;
        int centre = ImageUtils.dpToPx(getContext(), 60);
        float cx = onLeft ? centre : screenWidth - centre;
        // The parent's scaleX is taken as the on-screen zoom, so scaling is assumed to be uniform.
        float zoom = MAGNIFY * (getParent() instanceof View ? ((View) getParent()).getScaleX() : 1f);
        // A new shader is made each time because current is replaced on smooth, undo and redo.
        BitmapShader shader = new BitmapShader(current, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        magnifierMatrix.reset();
        // Maps the bitmap point (x, y) to (cx, centre) in the magnifier: move it to the origin,
        // scale, then move it to the centre.
        magnifierMatrix.postTranslate(-x, -y);
        magnifierMatrix.postScale(zoom, zoom);
        magnifierMatrix.postTranslate(cx, centre);
        shader.setLocalMatrix(magnifierMatrix);
        magnifierPaint.setShader(shader);
        // The marker is the extract radius, 2 px for auto, or the brush radius, each scaled by the
        // zoom.
        int size = MODE == MODE_EXTRACT ? extractRadius : MODE == MODE_AUTO ? 2 : radius;
        shaderView.updateShaderView(magnifierPaint, (int) (size * zoom), true, onLeft, false);
    }

    private void hideMagnifier() {
        if (shaderView != null) {
            shaderView.updateShaderView(null, 0, false, false, false);
        }
    }
}
