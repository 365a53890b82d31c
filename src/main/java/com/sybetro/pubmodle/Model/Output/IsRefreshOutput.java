package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class IsRefreshOutput extends BaseTowOutput {
    private String city_code;
    private String isRefresh;

    public String getCity_code() {
        return city_code;
    }

    public String getIsRefresh() {
        return isRefresh;
    }
}
