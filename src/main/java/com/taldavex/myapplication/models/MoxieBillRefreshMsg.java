/*
 * Carries an add-success flag fixed at construction, plus a bill id that stays null until
 * setBillId is called.
 */
package com.taldavex.myapplication.models;

public class MoxieBillRefreshMsg {
    public String billId;
    public boolean isAddSuccess;

    public MoxieBillRefreshMsg(boolean isAddSuccess) {
        this.isAddSuccess = isAddSuccess;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }
}
