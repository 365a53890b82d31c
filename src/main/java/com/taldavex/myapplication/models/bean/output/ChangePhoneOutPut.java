package com.taldavex.myapplication.models.bean.output;

public class ChangePhoneOutPut extends BaseTowOutput {
    private String session_token;

    public String getSession_token() {
        return session_token;
    }
}
