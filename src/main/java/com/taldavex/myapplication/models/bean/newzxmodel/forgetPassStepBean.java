/*
 * Holds a single string, forgetPasswordData; with no constructor, it stays null until
 * setForgetPasswordData is called.
 */
package com.taldavex.myapplication.models.bean.newzxmodel;

public class forgetPassStepBean {

    private String forgetPasswordData;

    public String getForgetPasswordData() {
        return forgetPasswordData;
    }

    public void setForgetPasswordData(String forgetPasswordData) {
        this.forgetPasswordData = forgetPasswordData;
    }
}
