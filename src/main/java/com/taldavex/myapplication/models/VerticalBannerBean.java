package com.taldavex.myapplication.models;

public class VerticalBannerBean {
    private String bankName;
    private String endDate;
    private String icon;
    private String message;
    private String url;

    public String getBankName() {
        return bankName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
