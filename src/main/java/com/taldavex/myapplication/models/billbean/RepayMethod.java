package com.taldavex.myapplication.models.billbean;

public class RepayMethod {
    private String androidUrl;
    private String code;
    private String icon;
    private String remind;
    private String text;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getRemind() {
        return remind;
    }

    public String getText() {
        return text;
    }
}
