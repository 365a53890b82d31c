/*
 * Carries one public flag saying whether a bill add succeeded.
 */
package com.taldavex.myapplication.models;

public class AddBillSuccessRefreshWeb {
    public boolean isAddSuccess  = false;

    public AddBillSuccessRefreshWeb(boolean isAddSuccess) {
        this.isAddSuccess = isAddSuccess;
    }
}
