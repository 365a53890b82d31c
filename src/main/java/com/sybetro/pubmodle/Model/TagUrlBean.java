package com.sybetro.pubmodle.Model;

public class TagUrlBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
