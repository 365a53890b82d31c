/*
 * Handles two message codes for BillDetailActivity on the looper of the thread that built the
 * handler. Code 0 asks whether the repayment finished and hands the answer to
 * RepayDoneDialogListener. Code 3 ends the list refresh as failed, hides the progress layout and
 * clears any stored bill-update id together with its position. Any other code is ignored.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.taldavex.myapplication.utils.AlertDialogUtil;

class BillDetailMessageHandler extends Handler {
    final BillDetailActivity activity;

    BillDetailMessageHandler(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0)
        {
            AlertDialogUtil.getInstance().showNamedDoubleButtonDialog(activity.context, "", "是否已成功完成还款操作？", "取消", "已完成还款", new RepayDoneDialogListener(this));
        }
        else if (msg.what == 3)
        {
            // The failure wording is set only around billList.refreshComplete(). The success
            // wording is put back right after for later calls.
            activity.billList.setFinishText("更新失败");
            activity.billList.refreshComplete();
            activity.billList.setFinishText("刷新成功");
            activity.progressLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(activity.app.getUpdateBillId()))
            {
                // The id and the position are cleared together, the position going to -1, so later
                // code never sees one without the other.
                activity.app.setUpdateBillId("");
                activity.app.setUpdateBillPosition(-1);
            }
        }
    }
}
