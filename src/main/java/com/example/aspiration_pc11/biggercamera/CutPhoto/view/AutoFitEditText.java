/*
 * refit runs after each text or size change. It steps the size down 1 px at a time from the size
 * captured at construction, laying the text out with StaticLayout at the content width until its
 * height fits the content height.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The add-text dialog's input: an EditText whose text size shrinks (down to a third of the size it
 * starts with) so the typed text stays inside the box, and grows back when text is removed.
 */
public class AutoFitEditText extends AppCompatEditText {
    /**
     * Set once per constructor and never changed, so text can grow back to it after refit shrank
     * it.
     */
    private float maxTextSize;

    public AutoFitEditText(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit();
    }

    private void refit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Covers calls before layout, when the width is 0, and before the constructor has stored
        // maxTextSize.
        if (maxTextSize == 0 || width <= 0 || height <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // With 60 px the floor is 20; when the floor is not a whole step away, as 50 px with floor
        // 16.67, the loop can end at 16, just under it.
        float min = maxTextSize / 3;
        while (size > min) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            if (layout.getHeight() <= height) {
                break;
            }
            size -= 1;
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
