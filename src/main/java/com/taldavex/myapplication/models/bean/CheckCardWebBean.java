package com.taldavex.myapplication.models.bean;

public class CheckCardWebBean {
    private String msg;
    private String result;
    private String title;
    private String url;

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
