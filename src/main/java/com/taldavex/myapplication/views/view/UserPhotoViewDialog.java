/*
 * Bottom-style dialog that lists up to three phone numbers plus a cancel row, each as a tappable
 * TextView. onCreate fills the rows from the array given to the constructor and hides the unused
 * ones. onClick reports the choice to an optional BottomClick listener as an index, 0 for cancel
 * and 1 to 3 for the rows, and then dismisses.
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

public class UserPhotoViewDialog extends Dialog implements View.OnClickListener {

    private String[] phoneNumbers;

    public UserPhotoViewDialog(Context context, int theme, String[] phoneNumbers) {
        super(context, theme);
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LinearLayout.inflate(getContext(), R.layout.layout_call_phones, null);
        // The content is sized to the full screen width from ScreenUtil and wraps its height.
        setContentView(contentView, new LinearLayout.LayoutParams(ScreenUtil.getInstance(getContext()).getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView callOneView = (TextView) findViewById(R.id.call_one);
        TextView callTwoView = (TextView) findViewById(R.id.call_two);
        TextView callThreeView = (TextView) findViewById(R.id.call_three);
        TextView cancelView = (TextView) findViewById(R.id.cancel);

        // Only lengths 1 to 3 are handled. With 0 or more than 3 numbers no branch runs, and all
        // three rows stay visible with their layout text. A null array throws here.
        int length =  phoneNumbers.length;
        if (length == 3) {
            callOneView.setText(phoneNumbers[0]);
            callTwoView.setText(phoneNumbers[1]);
            callThreeView.setText(phoneNumbers[2]);
        } else if (length == 2) {
            callOneView.setText(phoneNumbers[0]);
            callTwoView.setText(phoneNumbers[1]);
            callThreeView.setVisibility(View.GONE);
        } else if (length == 1) {
            callOneView.setText(phoneNumbers[0]);
            callTwoView.setVisibility(View.GONE);
            callThreeView.setVisibility(View.GONE);
        }

        // Hidden rows also get the listener, but a GONE view cannot be tapped.
        callOneView.setOnClickListener(this);
        callTwoView.setOnClickListener(this);
        callThreeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setBottomClickListener(BottomClick bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    /**
     * May stay null; then every tap only dismisses.
     */
    private BottomClick bottomClickListener;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel:
                if (bottomClickListener != null)
                    bottomClickListener.onItemSelected(0);
                dismiss();
                break;
            case R.id.call_one:
                if (bottomClickListener != null)
                    bottomClickListener.onItemSelected(1);
                dismiss();
                break;
            case R.id.call_two:
                if (bottomClickListener != null)
                    bottomClickListener.onItemSelected(2);
                dismiss();
                break;
            case R.id.call_three:
                if (bottomClickListener != null)
                    bottomClickListener.onItemSelected(3);
                dismiss();
                break;
            default:
                break;
        }

    }

    public interface BottomClick{

        void onItemSelected(int pos);
    }
}
