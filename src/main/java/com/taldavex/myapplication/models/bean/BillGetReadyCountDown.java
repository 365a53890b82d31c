/*
 * Carries one public boolean set by the constructor; callers may change it later.
 */
package com.taldavex.myapplication.models.bean;

public class BillGetReadyCountDown {
    public boolean isCountDown;
    public BillGetReadyCountDown(boolean isCountDown) {
        this.isCountDown = isCountDown;
    }
}
