package com.example.aspiration_pc11.biggercamera.commonView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's header/label text view (plain AppCompatTextView; the app names no custom font file).
 */
public class CBTextView extends AppCompatTextView {

    /**
     * These constructors only forward to AppCompatTextView, so layouts can inflate this class with
     * any standard signature.
     */
    public CBTextView(Context context) {
        super(context);
    }

    public CBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
