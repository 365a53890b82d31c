package com.taldavex.myapplication.models.bean.webbean;

public class MobileRiskBean {
    private String flag;
    private String url;

    public String getFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }
}
