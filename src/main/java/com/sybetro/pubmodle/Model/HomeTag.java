package com.sybetro.pubmodle.Model;

public class HomeTag {
    private String img;
    private String link;
    private String title;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
