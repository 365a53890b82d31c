package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text turned a quarter clockwise, to be read beside the camera preview held sideways.
 */
public class RotateTextView extends TextView {

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(90);
    }
}
