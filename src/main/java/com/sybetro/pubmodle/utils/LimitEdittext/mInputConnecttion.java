/*
 * Input-connection wrapper that passes text on to the wrapped connection only when it is made of
 * allowed characters. Any other text is dropped and a toast is shown. Key events and selection
 * changes pass straight through.
 */
package com.sybetro.pubmodle.utils.LimitEdittext;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.taldavex.myapplication.utils.ToastUtil;

public class mInputConnecttion extends InputConnectionWrapper implements InputConnection {
private Context mContext;
    public mInputConnecttion(InputConnection target, boolean mutable,Context context) {
        super(target, mutable);
        mContext =context;
    }

    /**
     * The text is committed only if it matches one of two patterns. It may be one or more
     * characters from U+4E00 to U+9FA5, or exactly one "·". For example, "中文" is committed, while
     * "a" or "中a" is rejected with the toast and false is returned. Empty text matches neither
     * pattern, so it is rejected too.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        //有字符需要显示到EditText上
        if (text.toString().matches("[\\u4E00-\\u9FA5]+")||text.toString().matches("[\\·]")) {
            return super.commitText(text, newCursorPosition);
        }else {
            ToastUtil.show(mContext,"只允许输入中文字符");
        }
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Pass-through: key events such as delete are never filtered.
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}
