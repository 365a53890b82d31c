/*
 * Wraps one boolean flag behind a getter and setter; the flag reads false until
 * setIsIntegratePaySDK is called.
 */
package com.taldavex.myapplication.models.bean;

public class IntegratePaySDK {
    private boolean isIntegratePaySDK;

    public boolean isIsIntegratePaySDK() {
        return isIntegratePaySDK;
    }

    public void setIsIntegratePaySDK(boolean isIntegratePaySDK) {
        this.isIntegratePaySDK = isIntegratePaySDK;
    }
}
