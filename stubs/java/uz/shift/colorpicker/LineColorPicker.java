// Replacement of uz.shift.colorpicker.LineColorPicker (own code): a row (or column) of colour
// cells; a touch selects the cell under the finger and reports its colour.
package uz.shift.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {

    private static final int VERTICAL = 1; // value of the "orientation" attr enum

    private int[] colors = {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK,
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    private int selected;
    private boolean vertical;
    private OnColorChangedListener listener;
    private final Paint cellPaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineColorPicker, defStyleAttr, 0);
            int colorsId = a.getResourceId(R.styleable.LineColorPicker_colors, 0);
            if (colorsId != 0) {
                TypedArray arr = getResources().obtainTypedArray(colorsId);
                int[] fromRes = new int[arr.length()];
                for (int i = 0; i < fromRes.length; i++) {
                    fromRes[i] = arr.getColor(i, Color.BLACK);
                }
                arr.recycle();
                if (fromRes.length > 0) {
                    colors = fromRes;
                }
            }
            vertical = a.getInt(R.styleable.LineColorPicker_orientation, 0) == VERTICAL;
            int index = a.getInt(R.styleable.LineColorPicker_selectedColorIndex, 0);
            selected = index >= 0 && index < colors.length ? index : 0;
            a.recycle();
        }
    }

    /** Replaces the cells; the selection stays on the same index when it still exists. */
    public void setColors(int[] colors) {
        this.colors = colors;
        if (selected >= colors.length) {
            selected = 0;
        }
        invalidate();
    }

    /** Selects the first cell of this colour; a colour not among the cells changes nothing. */
    public void setSelectedColor(int color) {
        // The library's picker also calls the listener when this call changes the selection, but
        // this stub never calls it here.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
                invalidate();
                return;
            }
        }
    }

    /** The selected cell's colour. */
    public int getColor() {
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = colors.length;
        if (n == 0) {
            return;
        }
        float cell = (vertical ? getHeight() : getWidth()) / (float) n;
        for (int i = 0; i < n; i++) {
            float l = vertical ? 0 : i * cell;
            float t = vertical ? i * cell : 0;
            float r = vertical ? getWidth() : l + cell;
            float b = vertical ? t + cell : getHeight();
            cellPaint.setColor(colors[i]);
            canvas.drawRect(l, t, r, b, cellPaint);
            if (i == selected) {
                // a mark that shows on light and dark cells
                markPaint.setColor(Color.luminance(colors[i]) > 0.5f ? Color.BLACK : Color.WHITE);
                float inset = markPaint.getStrokeWidth() / 2;
                canvas.drawRect(l + inset, t + inset, r - inset, b - inset, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        int n = colors.length;
        float pos = vertical ? event.getY() : event.getX();
        float length = vertical ? getHeight() : getWidth();
        if (n == 0 || length <= 0) {
            return true;
        }
        int index = Math.max(0, Math.min(n - 1, (int) (pos * n / length)));
        if (index != selected || action == MotionEvent.ACTION_DOWN) {
            selected = index;
            invalidate();
            if (listener != null) {
                listener.onColorChanged(colors[index]);
            }
        }
        return true;
    }
}
