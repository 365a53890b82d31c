package com.taldavex.myapplication.models.bean;

public class InQuire {
    private String imgUrl;
    private String name;
    private String time;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
