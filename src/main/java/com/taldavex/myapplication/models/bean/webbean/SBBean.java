package com.taldavex.myapplication.models.bean.webbean;

public class SBBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
