package com.taldavex.myapplication.models.bean.output;

public class shareOutput {
    private String content;
    private String img;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
