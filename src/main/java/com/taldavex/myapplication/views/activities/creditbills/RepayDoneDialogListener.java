/*
 * Answers the repayment confirmation dialog. A positive answer records the repayment through the
 * activity's repayBill, with mode "1" for a full repayment or "3" plus an amount for a partial
 * one, and then logs a "repaid" event tagged with the payment app. A negative answer only logs a
 * "not repaid" event. Every value is read through the handler's activity reference at the moment
 * of the answer.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.lanmevel.uamodule.util.UACountUtil;

class RepayDoneDialogListener implements AlertDialogDoubleInterface {
    final BillDetailMessageHandler handler;

    RepayDoneDialogListener(BillDetailMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPositive(Object object) {
        // A repayMode other than "all" or "part" records no repayment, though the event below is
        // still logged.
        switch (handler.activity.repayMode)
        {
            case "all" :
                handler.activity.repayBill(handler.activity.billId, "1", "");
                break;
            case "part" :
                // A partial amount of "0" or "" falls back to a full repayment. For example, "250"
                // calls repayBill(billId, "3", "250"), while "0" calls repayBill(billId, "1", "").
                if (!handler.activity.partAmountText.equals("0") && !handler.activity.partAmountText.equals(""))
                    handler.activity.repayBill(handler.activity.billId, "3", handler.activity.partAmountText);
                else
                    handler.activity.repayBill(handler.activity.billId, "1", "");
                break;
        }

        // Only "weixin" and "ali" are logged; any other payType records no event.
        switch (handler.activity.payType)
        {
            case "weixin":
                // The event id joins the 104 code, the bill type, the import type and the app
                // label with "+".
                UACountUtil.trackEvent("1020221717104+" + handler.activity.billDetail.getBillType() + "+" + handler.activity.billDetail.getImprotType() + "+微信", "", "确认已还(4)");
                break;
            case "ali":
                UACountUtil.trackEvent("1020221717104+" + handler.activity.billDetail.getBillType() + "+" + handler.activity.billDetail.getImprotType() + "+支付宝", "", "确认已还(4)");
                break;
        }

    }

    @Override
    public void onNegative(Object object) {
        // The negative answer logs the same way but with code 105 in place of 104, and it calls no
        // repayment.
        switch (handler.activity.payType)
        {
            case "weixin":
                UACountUtil.trackEvent("1020221717105+" + handler.activity.billDetail.getBillType() + "+" + handler.activity.billDetail.getImprotType() + "+微信", "", "未还(5)");
                break;
            case "ali":
                UACountUtil.trackEvent("1020221717105+" + handler.activity.billDetail.getBillType() + "+" + handler.activity.billDetail.getImprotType() + "+支付宝", "", "未还(5)");
                break;
        }

    }
}
