package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class TagUrlOutput extends BaseTowOutput {
    private String url;

    public String getUrl() {
        return url;
    }
}
