/*
 * Wraps one WealthDetail under data on top of BaseTowOutput; getData returns null until setData
 * stores one.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.WealthDetail;

public class WealthDetailOutput extends BaseTowOutput {

    private WealthDetail data;

    public WealthDetail getData() {
        return data;
    }

    public void setData(WealthDetail data) {
        this.data = data;
    }


}
