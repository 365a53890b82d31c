/*
 * Holds a CaluationCalculationBOBean under valuationCalculationBO and a list of
 * UserRateDataBOListBean, and extends BaseResultOutput rather than the BaseTowOutput used by most
 * sibling classes.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.CaluationCalculationBOBean;
import com.taldavex.myapplication.models.bean.UserRateDataBOListBean;

import java.util.List;

public class CreditValuationOutput extends BaseResultOutput{
    private CaluationCalculationBOBean valuationCalculationBO;
    /**
     * The same UserRateDataBOListBean list type also appears in UserValuationInfoOutput, so code
     * handling the rate list can serve both.
     */
    private List<UserRateDataBOListBean> userRateDataBOList;

    public CaluationCalculationBOBean getValuationCalculationBO() {
        return valuationCalculationBO;
    }

    public void setValuationCalculationBO(CaluationCalculationBOBean valuationCalculationBO) {
        this.valuationCalculationBO = valuationCalculationBO;
    }

    public List<UserRateDataBOListBean> getUserRateDataBOList() {
        return userRateDataBOList;
    }

    public void setUserRateDataBOList(List<UserRateDataBOListBean> userRateDataBOList) {
        this.userRateDataBOList = userRateDataBOList;
    }
}
