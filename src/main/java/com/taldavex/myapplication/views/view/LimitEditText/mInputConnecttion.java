/*
 * Wraps the input method's connection and lets committed text through only when it consists
 * entirely of ideograph-range characters or is a single middle dot; other commits are dropped with
 * a toast.
 */
package com.taldavex.myapplication.views.view.LimitEditText;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.taldavex.myapplication.utils.ToastUtil;

public class mInputConnecttion extends InputConnectionWrapper implements InputConnection {
    private Context context;

    public mInputConnecttion(InputConnection target, boolean mutable,Context context) {
        super(target, mutable);
        this.context = context;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {

        // The whole string must match: "你好" passes, while "你a" or "a" is rejected and not
        // inserted.
        if (text.toString().matches("[\u4e00-\u9fa5]+")||
                text.toString().matches("[\\\u00b7]")) {

            return super.commitText(text, newCursorPosition);
        } else {
            ToastUtil.show2(context,"只允许输入中文字符");
            return false;
        }
    }

    /**
     * Key events are not filtered.
     */
    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}
