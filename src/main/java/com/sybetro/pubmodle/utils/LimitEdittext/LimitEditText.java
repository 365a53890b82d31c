/*
 * EditText built on ClearEditText that accepts only Chinese characters and the middle dot. Every
 * constructor stores the context and calls init, which turns off long-press and the selection
 * action mode, so copy and paste are unavailable. Each input connection the keyboard asks for is
 * wrapped in mInputConnecttion, which filters committed text. Suggestions are also reported as
 * disabled.
 */
package com.sybetro.pubmodle.utils.LimitEdittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;

public class LimitEditText extends ClearEditText{
    private Context mContext;
    public LimitEditText(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper takes the context so that it can show a toast when it rejects text; mutable
        // is false.
        return new mInputConnecttion(super.onCreateInputConnection(outAttrs), false,mContext);
    }

    private void init() {
        // Disable copy paste
        setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        // Long-click is turned off as well, because the blocking callback alone still leaves
        // long-press active.
        setLongClickable(false);
    }

    /**
     * Always false; this is package-private, so it doesn't override any public TextView method.
     */
    boolean canPaste() {
        return false;
    }

    /**
     * Returning false keeps the keyboard from offering suggestions for this field.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * onCreateActionMode returns false, so the selection action mode is never started and no cut,
     * copy or paste menu appears.
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
