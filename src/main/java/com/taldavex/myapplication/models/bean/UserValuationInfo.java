/*
 * Bundles one CreditValuation with a list of UserRateDataBo entries. Both fields are public and
 * are also exposed through getters and setters.
 */
package com.taldavex.myapplication.models.bean;

import java.util.ArrayList;

public class UserValuationInfo {
    public CreditValuation creditValuationBO;
    /**
     * Declared as an ArrayList and null until set, so callers that iterate it should check for
     * null first.
     */
    public ArrayList<UserRateDataBo> userRateDataBOList;

    public CreditValuation getCreditValuationBO() {
        return creditValuationBO;
    }

    public void setCreditValuationBO(CreditValuation creditValuationBO) {
        this.creditValuationBO = creditValuationBO;
    }

    public ArrayList<UserRateDataBo> getUserRateDataBOList() {
        return userRateDataBOList;
    }

    public void setUserRateDataBOList(ArrayList<UserRateDataBo> userRateDataBOList) {
        this.userRateDataBOList = userRateDataBOList;
    }
}
