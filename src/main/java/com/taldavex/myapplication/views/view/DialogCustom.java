/*
 * Builds a title-and-message dialog with optional confirm and cancel buttons from text set through
 * setters. The fields are read only in onCreate, so setters must be called before the dialog is
 * first shown; later changes are not displayed. Button presses go to two optional listeners, and
 * the dialog never dismisses itself.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldavex.myapplication.R;

public class DialogCustom extends Dialog {
    private Context context;

    private String message;
    private String cancelText;
    private String confirmText;
    private String title;

    public DialogCustom(Context context) {
        // Always uses the Theme_dialog style; no other theme can be passed in.
        super(context, R.style.Theme_dialog);
        this.context = context;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // Inflated without a parent, so the root's layout params in XML are not applied; the width
        // is set on the window below.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
        setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
        title=this.title;
        // A null text hides the button; an empty string still shows it.
        if(confirmText == null){
            tvConfirm.setVisibility(View.GONE);
        }

        if(cancelText == null){
            tvCancel.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        tvMessage.setText(message);
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);

        // Each button gets its own listener object, but both dispatch on view id to the same
        // switch.
        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Only the width is set, e.g. 1080 pixels wide gives 864; the height comes from the
        // layout.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm:
                    // Confirm notifies both listeners when set, ClickListenerInterface first;
                    // cancel notifies only ClickListenerInterface.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    if (listenerOne != null){
                        listenerOne.onConfirm();
                    }
                    break;
                case R.id.cancel:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
            }

        }
    }

    /**
     * Two independent slots: set ClickListenerOneInterface when only confirm matters; either may
     * be null.
     */
    private ClickListenerInterface listener;
    private ClickListenerOneInterface listenerOne;

    public void setClickListener(ClickListenerInterface listener) {
        this.listener = listener;
    }

    public void setClickListenerOne(ClickListenerOneInterface listenerOne) {
        this.listenerOne = listenerOne;
    }

    public interface ClickListenerInterface {

        public void onConfirm();

        public void onCancel();

    }

    public interface ClickListenerOneInterface {

        public void onConfirm();

    }
}
