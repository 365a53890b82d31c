/*
 * Holds a list of XYDKpaydetail entries in a field named detail rather than data; the list
 * reference is kept as passed and is null when unset.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.XYDKpaydetail;

import java.util.List;

public class XYDKpaydetailOutPut extends BaseTowOutput {

    private List<XYDKpaydetail> detail;

    public List<XYDKpaydetail> getDetail() {
        return detail;
    }

    public void setDetail(List<XYDKpaydetail> detail) {
        this.detail = detail;
    }
}
