package com.taldavex.myapplication.views.view.IMMListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * A text field that tells its OnFinishComposingListener when the keyboard finishes composing
 * (e.g. an amount has been typed and the keyboard closes).
 */
public class MyEditText extends EditText {

    private OnFinishComposingListener finishComposingListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnFinishComposingListener(OnFinishComposingListener listener) {
        finishComposingListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new InputConnectionWrapper(connection, false) {
            @Override
            public boolean finishComposingText() {
                boolean done = super.finishComposingText();
                if (finishComposingListener != null) {
                    finishComposingListener.onFinishComposing();
                }
                return done;
            }
        };
    }
}
