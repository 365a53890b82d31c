/*
 * Carries one public boolean result, set in the constructor and mutable afterwards.
 */
package com.taldavex.myapplication.models;

public class UserBuyMemberState {
    public boolean isBuySuccess;

    public UserBuyMemberState(boolean isBuySuccess) {
        this.isBuySuccess = isBuySuccess;
    }
}
