/*
 * Extends BaseTowOutput with one SWPhoneVerifyData payload in the data field, which is null until
 * setData assigns it.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.SWPhoneVerifyData;

public class SWPhoneVerifyDataOutput extends BaseTowOutput {

    private SWPhoneVerifyData data;

    public SWPhoneVerifyData getData() {
        return data;
    }

    public void setData(SWPhoneVerifyData data) {
        this.data = data;
    }
}
