/*
 * Lists four agreement entries and a cancel entry, and reports which one was tapped to an optional
 * AgreeClick listener as a number from 1 to 5. The dialog itself is the click listener for all
 * five views, so onClick tells them apart by view id. Taps never dismiss the dialog, and without a
 * listener they are ignored.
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

public class PpdAgreementDialog extends Dialog implements View.OnClickListener {

    private AgreeClick agreeListener;

    public PpdAgreementDialog(Context context) {
        super(context);
    }

    public PpdAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is laid out at the width reported by ScreenUtil, with its height wrapping
        // the content.
        setContentView(LinearLayout.inflate(getContext(),
                R.layout.ppd_agreement_dialog, null), new LinearLayout.LayoutParams(
                ScreenUtil.getInstance(getContext()).getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView mTvFWXY = findViewById(R.id.tv_fuwu_xieyi);
        TextView mTvJKFWXY = findViewById(R.id.tv_jiekuan_fuwu_xieyi);
        TextView mTvJKRZCXY = findViewById(R.id.tv_jiekuanren_zhuce_xieyi);
        TextView mTvSQS = findViewById(R.id.tv_shouquanshu);
        TextView mTvCancel = findViewById(R.id.cancel);
        mTvFWXY.setOnClickListener(this);
        mTvJKFWXY.setOnClickListener(this);
        mTvJKRZCXY.setOnClickListener(this);
        mTvSQS.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    public void setAgreeListener(AgreeClick agreeListener) {
        this.agreeListener = agreeListener;
    }

    @Override
    public void onClick(View v) {
        // The mapping is tv_fuwu_xieyi to 1, tv_jiekuan_fuwu_xieyi to 2, tv_jiekuanren_zhuce_xieyi
        // to 3, tv_shouquanshu to 4 and cancel to 5. Any listener must use this same numbering.
        switch (v.getId()) {
            case R.id.tv_fuwu_xieyi:
                if (this.agreeListener != null)
                    agreeListener.onAgreementClick(1);
                break;
            case R.id.tv_jiekuan_fuwu_xieyi:
                if (this.agreeListener != null)
                    agreeListener.onAgreementClick(2);
                break;
            case R.id.tv_jiekuanren_zhuce_xieyi:
                if (this.agreeListener != null)
                    agreeListener.onAgreementClick(3);
                break;
            case R.id.tv_shouquanshu:
                if (this.agreeListener != null)
                    agreeListener.onAgreementClick(4);
                break;
            case R.id.cancel:
                if (this.agreeListener != null)
                    agreeListener.onAgreementClick(5);
                break;
            // Any other view that uses this dialog as its click listener is ignored.
            default:
                break;
        }
    }

    public interface AgreeClick {
        void onAgreementClick(int type);
    }
}
