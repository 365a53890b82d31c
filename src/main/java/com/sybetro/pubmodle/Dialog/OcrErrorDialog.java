/*
 * Shows an OCR failure with a title, a message and two buttons, "back" and "customer service".
 * findViews binds the four text views, and setOcrErrorInfo must be called after that to fill the
 * text and attach the buttons. "Back" calls cancelClick(null) and "customer service" calls
 * confirmClick(null) on the supplied callback. Neither button dismisses the dialog itself, so
 * closing it is up to the callback.
 */
package com.sybetro.pubmodle.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.utils.BaseDialog;

public class OcrErrorDialog extends BaseDialog {

    private TextView tvTitle, tvMsg, tvBack, tvKeFu;

    public OcrErrorDialog(Context context) {
        super(context);
    }

    public OcrErrorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public OcrErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ssd_ocr_error_layout;
    }

    @Override
    protected void findViews() {
        tvTitle = findViewById(R.id.tv_ocr_error_title);
        tvMsg = findViewById(R.id.tv_ocr_error_msg);
        tvBack = findViewById(R.id.tv_ocr_error_back);
        tvKeFu = findViewById(R.id.tv_ocr_error_kefu);
    }

    /**
     * Each call overwrites the text and both click listeners, so only the most recent callback
     * receives taps.
     */
    public void setOcrErrorInfo(String title, String msg, AlertDialogDoubleInterface alertDialogDoubleInterface) {
        tvTitle.setText(title);
        tvMsg.setText(msg);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogDoubleInterface.cancelClick(null);
            }
        });
        tvKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogDoubleInterface.confirmClick(null);
            }
        });
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(Gravity.CENTER);
        // Centred, and tapping outside does not close it, so the user has to choose one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
    }
}
