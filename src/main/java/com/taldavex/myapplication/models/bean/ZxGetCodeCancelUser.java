package com.taldavex.myapplication.models.bean;

public class ZxGetCodeCancelUser {
    private int code;
    private String dateToken;
    private String msg;
    private String sessionToken;
    private String url;

    public int getCode() {
        return code;
    }

    public String getDateToken() {
        return dateToken;
    }

    public String getMsg() {
        return msg;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUrl() {
        return url;
    }
}
