/*
 * Provides the guide layout for a dialog, finds its button in initViews and makes a tap on it
 * dismiss the dialog. setupWindow sizes the window to the full width and height of the default
 * display and centres it.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taldavex.myapplication.R;

public class GuideDialog extends BaseDialog {

    /**
     * Used for the window service lookup in setupWindow and for the listener check in
     * setClickListeners.
     */
    private Context context;

    private ImageView knowButton;

    public GuideDialog(Context context) {
        super(context);
        this.context= context;
    }

    @Override
    protected void initViews() {
        knowButton= (ImageView) findViewById(R.id.iv_know);
        setClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_view;
    }

    @Override
    protected void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Takes the display's full width and height in pixels, so the dialog covers the whole
        // screen.
        params.width = d.getWidth();
        params.height = d.getHeight();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * 设置按钮监听
     */
    private void setClickListeners() {
        // This cast applies only when the context implements View.OnClickListener.
        // The listener set next replaces it, so a tap only dismisses.
        if (context instanceof View.OnClickListener) {
            knowButton.setOnClickListener((View.OnClickListener) context);
        }

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
