package com.sybetro.pubmodle.Model;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class ApplyLoan extends BaseTowOutput {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
