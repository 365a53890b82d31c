package com.lanmevel.library.gjj.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevel.library.gjj.utils.DensityUtils;

/**
 * A title bar of three texts: "返回" on the left, the title in the centre, an action on the right.
 */
public class CommonTitleBar extends RelativeLayout {

    private TextView leftTextView;
    private TextView centerTextView;
    private TextView rightTextView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(DensityUtils.dp2px(context, 48));
        leftTextView = addText("返回", ALIGN_PARENT_LEFT);
        centerTextView = addText("", CENTER_IN_PARENT);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightTextView = addText("", ALIGN_PARENT_RIGHT);
    }

    private TextView addText(String text, int rule) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(getContext(), 12);
        textView.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(textView, params);
        return textView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setLeftTextOnClickListener(View.OnClickListener listener) {
        leftTextView.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }
}
