/*
 * Holds a CreditValuationBOBean under creditValuationBO and a UserRateDataBOListBean list on top
 * of BaseResultOutput, both stored and returned by reference with no checks.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.CreditValuationBOBean;
import com.taldavex.myapplication.models.bean.UserRateDataBOListBean;

import java.util.List;

public class UserValuationInfoOutput extends BaseResultOutput {

    private CreditValuationBOBean creditValuationBO;
    /**
     * Unlike CreditValuationOutput, which pairs the same list with a CaluationCalculationBOBean,
     * this class pairs it with a CreditValuationBOBean.
     */
    private List<UserRateDataBOListBean> userRateDataBOList;

    public CreditValuationBOBean getCreditValuationBO() {
        return creditValuationBO;
    }

    public void setCreditValuationBO(CreditValuationBOBean creditValuationBO) {
        this.creditValuationBO = creditValuationBO;
    }

    public List<UserRateDataBOListBean> getUserRateDataBOList() {
        return userRateDataBOList;
    }

    public void setUserRateDataBOList(List<UserRateDataBOListBean> userRateDataBOList) {
        this.userRateDataBOList = userRateDataBOList;
    }
}
