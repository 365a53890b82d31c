package com.taldavex.myapplication.models;

public class AskSignConfig {
    private String logo;
    private String signSwitch;
    private String url;

    public String getLogo() {
        return logo;
    }

    public String getSignSwitch() {
        return signSwitch;
    }

    public String getUrl() {
        return url;
    }
}
