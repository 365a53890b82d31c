package com.taldavex.myapplication.models;

public class UrlConfig {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
