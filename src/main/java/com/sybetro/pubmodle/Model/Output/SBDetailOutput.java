package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class SBDetailOutput extends BaseTowOutput {
    private String details;

    public String getDetails() {
        return details;
    }
}
