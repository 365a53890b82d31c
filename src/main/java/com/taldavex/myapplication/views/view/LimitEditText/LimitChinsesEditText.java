/*
 * Clearable text field whose input connection is wrapped so that text committed by the input
 * method passes through mInputConnecttion's filter. Each call to onCreateInputConnection wraps the
 * connection built by the superclass, non-mutable, and hands over the context the view was created
 * with so the filter can show its toast.
 */
package com.taldavex.myapplication.views.view.LimitEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;

/**
 * 该EditText只能输入中文同时右按钮清除
 */


public class LimitChinsesEditText extends ClearEditText {
    private Context context ;
    public LimitChinsesEditText(Context context) {
        super(context);
        this.context = context;
    }

    public LimitChinsesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LimitChinsesEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        mInputConnecttion mInputConnecttion = new mInputConnecttion(connection, false,context);
        return mInputConnecttion;
    }
}
