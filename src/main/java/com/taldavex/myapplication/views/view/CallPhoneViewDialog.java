/*
 * Asks whether to call a given number: the first button shows the number after a fixed label, the
 * other cancels. A press passes code 1 (call) or 3 (cancel) with the number to the BottomClick
 * listener, then dismisses the dialog.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ScreenUtil;

public class CallPhoneViewDialog extends Dialog implements View.OnClickListener {

    private BottomClick listener;
    /**
     * Fixed at construction; shown in the call button and passed back on every press.
     */
    private String phoneNumber;

    public CallPhoneViewDialog(Context context, int themeResId, String phoneNumber) {
        super(context, themeResId);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LinearLayout.inflate(getContext(), R.layout.layout_call_phone, null),
                new LinearLayout.LayoutParams(ScreenUtil.getInstance(getContext()).getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView mCamera = (TextView) findViewById(R.id.camera);
        TextView mCancel = (TextView) findViewById(R.id.cancel);
        // A null number shows as the text "null" after the label, since string concatenation
        // converts it.
        mCamera.setText("拨打 " + phoneNumber);
        mCamera.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }

    public void setBottomClickListener(BottomClick listener) {
        this.listener = listener;
    }

    public void setBottomClick(BottomClick listener) {
        setBottomClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The codes match those BottomViewDialog uses for camera and cancel; 2 is never sent
            // here.
            case R.id.camera:
                if (listener != null) {
                    listener.onBottomClick(1, phoneNumber);
                }
                // Dismissed after notifying, whether or not a listener is set.
                dismiss();
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onBottomClick(3, phoneNumber);
                }
                dismiss();
                break;
        }
    }

    public interface BottomClick {
        void onBottomClick(int type, String phoneNumber);
    }
}
