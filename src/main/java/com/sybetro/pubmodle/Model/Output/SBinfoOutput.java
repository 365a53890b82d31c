package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class SBinfoOutput extends BaseTowOutput {
    private String accountId;
    private String brief;
    private String updateTime;

    public String getAccountId() {
        return accountId;
    }

    public String getBrief() {
        return brief;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
