/*
 * Clearable text field that filters committed input through mInputConnecttion, as
 * LimitChinsesEditText does, and also blocks text selection menus and input suggestions. Each
 * constructor finishes with configureSelection, so every way of creating or inflating the view
 * gets the same restrictions.
 */
package com.taldavex.myapplication.views.view.LimitEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;

/**
 * 该EditText只能输入中文，并禁用长按选择菜单和输入建议。
 */


public class LimitEditText extends ClearEditText {
    private Context context;

    public LimitEditText(Context context) {
        super(context);
        this.context = context;
        configureSelection();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        configureSelection();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        configureSelection();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        mInputConnecttion mInputConnecttion = new mInputConnecttion(connection, false, context);
        return mInputConnecttion;
    }


    private void configureSelection() {
        // The interceptor's onCreateActionMode returns false, which cancels the selection action
        // mode, so no cut/copy/paste menu is shown.
        setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        setLongClickable(false);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Turns off the text view's suggestion popup for this field regardless of input type.
        return false;
    }

    private class ActionModeCallbackInterceptor implements ActionMode.Callback {

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false aborts creation of the action mode; the other callbacks then have
            // nothing to act on.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }
    }
}
