/*
 * Shows a list of four agreement links and a cancel entry, sized to the screen width. Every tap is
 * reported only as a number to the AgreeClick callback set through setBottomClick, and the dialog
 * takes no action of its own, not even dismissing on cancel. The views are inflated and their
 * listeners attached in onCreate, and this dialog handles all five clicks itself.
 */
package com.sybetro.pubmodle.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.utils.ScreenUtil;

public class PpdAgreementDialog extends Dialog implements View.OnClickListener{
    /**
     * Receives the tap codes. It may be null, and then taps are silently ignored.
     */
    private AgreeClick bottomClick;
    private int item;

    public PpdAgreementDialog(Context context) {
        super(context);
    }

    public PpdAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PpdAgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LinearLayout.inflate(getContext(), R.layout.ssd_ppd_agreement_dialog, null);
        // The width comes from ScreenUtil's screen width and the height wraps the content, so the
        // list spans the screen horizontally.
        setContentView(contentView, new LinearLayout.LayoutParams(ScreenUtil.getInstance(getContext()).getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView fuwuXieyi = (TextView) findViewById(R.id.tv_fuwu_xieyi);
        TextView jiekuanfuwuXieyi = (TextView) findViewById(R.id.tv_jiekuan_fuwu_xieyi);
        TextView jiekuanrenzhuceXieyi = (TextView) findViewById(R.id.tv_jiekuanren_zhuce_xieyi);
        TextView shouquanshu = (TextView) findViewById(R.id.tv_shouquanshu);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        fuwuXieyi.setOnClickListener(this);
        jiekuanfuwuXieyi.setOnClickListener(this);
        jiekuanrenzhuceXieyi.setOnClickListener(this);
        shouquanshu.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Can be set before or after the dialog is shown, since onClick reads the field on every tap.
     */
    public void setBottomClick(AgreeClick bottomClick) {
        this.bottomClick = bottomClick;
    }

    @Override
    public void onClick(View v) {
        // Maps view ids to fixed codes: service agreement 1, loan service agreement 2, borrower
        // registration agreement 3, authorization letter 4, cancel 5. A tap on an unlisted id
        // reports nothing.
        if(v.getId()==R.id.tv_fuwu_xieyi){
            if (bottomClick != null) {
                bottomClick.clickItem(1);
            }
        }else if(v.getId()==R.id.tv_jiekuan_fuwu_xieyi){
            if (bottomClick != null) {
                bottomClick.clickItem(2);
            }
        }else if(v.getId()==R.id.tv_jiekuanren_zhuce_xieyi){
            if (bottomClick != null) {
                bottomClick.clickItem(3);
            }
        }else if(v.getId()==R.id.tv_shouquanshu){
            if (bottomClick != null) {
                bottomClick.clickItem(4);
            }
        }else if(v.getId()==R.id.cancel){
            if (bottomClick != null) {
                bottomClick.clickItem(5);
            }
        }

    }

    /**
     * The callback gets one of the codes 1 to 5 from onClick and has to open the matching document
     * or close the dialog itself.
     */
    public interface AgreeClick {
        void clickItem(int i);
    }
}
