package com.taldavex.myapplication.models.bean;

public class ZxGetAnswer {
    private String dateToken;
    private String msg;
    private String sessionToken;

    public String getDateToken() {
        return dateToken;
    }

    public String getMsg() {
        return msg;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
