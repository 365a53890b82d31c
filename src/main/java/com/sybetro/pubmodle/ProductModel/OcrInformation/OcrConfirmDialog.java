/*
 * A centered dialog that shows an OCR-read name and ID number with two buttons whose clicks
 * dismiss it and call back to a listener. With the theme constructor, the confirm button stays
 * disabled and grey for an 8-second countdown, then turns clickable. setOcrInfo must be called
 * after construction to fill the texts and attach the callbacks.
 */
package com.sybetro.pubmodle.ProductModel.OcrInformation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.utils.BaseDialog;

public class OcrConfirmDialog extends BaseDialog {
    private TextView tvName;
    private TextView tvNoumber;
    private TextView tvUpdate;
    private TextView tvConfirm;
    /**
     * Ticks every second for 8 s. Integer division shows whole seconds left, so 7999 ms displays
     * as 7.
     */
    private CountDownTimer timer = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvConfirm.setText("确认（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            tvConfirm.setEnabled(true);
            // Uses the context field, which only the theme constructor assigns.
            tvConfirm.setTextColor(context.getResources().getColor(R.color.text_bbs));
            tvConfirm.setText("确认");
        }
    };
    /**
     * Only the theme constructor, the one that starts the timer, assigns this.
     */
    private Context context;

    public OcrConfirmDialog(Context context) {
        super(context);
    }

    public OcrConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public OcrConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        timer.start();
        // This depends on the base constructor having already run findViews, otherwise tvConfirm
        // would still be null here.
        tvConfirm.setEnabled(false);
        tvConfirm.setTextColor(context.getResources().getColor(R.color.text_bbs_light_gray));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ssd_ocr_confirm_layout;
    }

    @Override
    protected void findViews() {
        tvName = (TextView) findViewById(R.id.tv_confirm_name);
        tvNoumber = (TextView) findViewById(R.id.tv_confirm_idcard);
        tvUpdate = (TextView) findViewById(R.id.tv_update_ocr);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm_ocr);
    }

    public void setOcrInfo(String name, String idno, final AlertDialogDoubleInterface listener) {
        tvName.setText(name);
        tvNoumber.setText(idno);
        // The update button reports confirmClick and the confirm button reports cancelClick, each
        // with null. Both dismiss first.
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.confirmClick(null);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.cancelClick(null);
            }
        });
    }

    @Override
    protected void setWindowParam() {
        // Centered, and a touch outside the window does not close it.
        setWindowParams(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }
}
