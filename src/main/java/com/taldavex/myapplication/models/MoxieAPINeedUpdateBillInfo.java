/*
 * Pairs a bill id with a refresh flag, both in public, mutable fields.
 */
package com.taldavex.myapplication.models;

public class MoxieAPINeedUpdateBillInfo {
    public String billId;
    public boolean isNeedRefresh;

    public MoxieAPINeedUpdateBillInfo(String billId, boolean isNeedRefresh) {
        this.billId = billId;
        this.isNeedRefresh = isNeedRefresh;
    }
}
