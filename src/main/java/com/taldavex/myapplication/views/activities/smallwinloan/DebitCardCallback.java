/*
 * Handles the card-binding response for CardActivity by parsing it into SWUserCardBindOutPut. On a
 * true flag it stores the debit card, copies the selected credit card's fields, and fills in the
 * debit card row. It writes straight into the activity's package-private fields and injected
 * views, so activity must be set and the views bound before a response arrives. A false flag shows
 * the server message, and a null parse result is ignored.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.SWUserCardBindOutPut;
import com.taldavex.myapplication.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

class DebitCardCallback extends UpdateDataInterface {

    /**
     * Must point at a live CardActivity before onDataUpdated runs, because every branch
     * dereferences it.
     */
    CardActivity activity;

    @Override
    public void onDataUpdated(Object serializable) {
        SWUserCardBindOutPut output = new Gson().fromJson(serializable
                .toString(), SWUserCardBindOutPut.class);

        if (output != null) {

            if (output.getFlag()) {

                activity.debitCard = output.getData().getDebit();

                // Copies the display fields of the currently selected credit card for the activity
                // to use.
                if (null != activity.selectedCard) {
                    activity.selectedIcon = activity.selectedCard.getIcon();
                    activity.selectedBankName = activity.selectedCard.getBankName();
                    activity.selectedCardNumber = activity.selectedCard
                            .getBankCardNumber();
                }

                // If the response has no debit card, the row is left exactly as it was and the
                // debit fields stay unchanged.
                if (activity.debitCard != null) {
                    activity.rlBankDebit.setBackgroundResource(R.drawable.small_win_card_select);
                    activity.llBankDebit.setVisibility(View.VISIBLE);
                    activity.tvBankDebitNum.setVisibility(View.VISIBLE);
                    activity.debitIcon = activity.debitCard.getIcon();
                    activity.debitBankName = activity.debitCard.getBankName();
                    activity.debitCardNumber = activity.debitCard
                            .getBankCardNumber();
                    ImageLoader.getInstance().displayImage(activity.debitIcon,
                            activity.imgBankDebitIcon,
                            Options.createRoundedOptionsRadius90(R.drawable.bank));
                    activity.tvBankDebitName.setText(activity.debitBankName);
                    // Masks the number as three groups of "****" separated by four tabs, followed
                    // by the last four digits. For example, 6222021234567890 ends the text with
                    // 7890. The number must be at least four characters long.
                    activity.tvBankDebitNum.setText(" ****" + "\t\t\t\t"
                            + "****" + "\t\t\t\t"
                            + "****" + "\t\t\t\t" + activity.debitCardNumber.substring(
                            activity.debitCardNumber.length() - 4));
                }
            } else {
                ToastUtil.show2(activity.context34, output.getMsg());
            }
        }
    }
}
