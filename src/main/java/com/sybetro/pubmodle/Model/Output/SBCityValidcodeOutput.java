package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class SBCityValidcodeOutput extends BaseTowOutput {
    private String imageCode;
    private String session_token;

    public String getImageCode() {
        return imageCode;
    }

    public String getSession_token() {
        return session_token;
    }
}
