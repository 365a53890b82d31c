package com.sybetro.pubmodle.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the product page's figures (amounts, periods).
 */
public class MoneyFrontTextView extends TextView {

    public MoneyFrontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
