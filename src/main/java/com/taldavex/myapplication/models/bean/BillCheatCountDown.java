/*
 * Wraps one public boolean, set by the constructor but still writable afterwards.
 */
package com.taldavex.myapplication.models.bean;

public class BillCheatCountDown {
    public boolean isCheatCountDown;
    public BillCheatCountDown(boolean isCountDown) {
        this.isCheatCountDown = isCountDown;
    }
}
