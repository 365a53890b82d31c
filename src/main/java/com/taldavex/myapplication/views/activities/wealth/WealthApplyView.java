/*
 * Inflates the loan-apply layout into this LinearLayout and makes its apply row act as a button: a
 * user with an account goes to the loan booking screen and has the tap counted as an analytics
 * event, and anyone else goes to the login screen. Each of the three constructors stores the
 * context before calling initView, because both initView and the click handler read that field.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.lanmevel.uamodule.util.UACountUtil;

public class WealthApplyView extends LinearLayout{

    public WealthApplyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public WealthApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WealthApplyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Set by every constructor before initView runs, so it is never read before assignment.
     */
    private Context context;

    private void initView() {
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so the lookup below searches the inflated children.
        View view = View.inflate(context, R.layout.wealth_loan_apply, this);

        LinearLayout llApply = (LinearLayout) view.findViewById(R.id.ll_apply);
        llApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class is chosen per branch below.
                Intent intent = new Intent();
                // A non-null account counts as logged in; the analytics event is only recorded on
                // this branch, after the booking screen is started.
                if(Utility.getAccount(context) != null){
                    intent.setClass(context, WealthLoanBooking.class);
                    context.startActivity(intent);
                    UACountUtil.countEvent("1030600000000", ConstantUA.loanDetailUa,
                            "预约信贷员", context);
                }else {
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

}
