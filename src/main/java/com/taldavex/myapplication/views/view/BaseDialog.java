/*
 * Base for dialogs without a title bar: the constructor inflates the subclass's layout and calls
 * initViews, and setupWindow runs later in onCreate, when the dialog is first shown.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(getLayoutId());
        // Runs inside this constructor, so subclass field initializers have not run yet.
        initViews();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(getLayoutId());
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void setupWindow();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }
}
