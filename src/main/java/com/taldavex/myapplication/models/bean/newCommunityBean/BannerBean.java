package com.taldavex.myapplication.models.bean.newCommunityBean;

import java.util.List;

public class BannerBean {
    private String contentType;
    private int id;
    private String linkUrl;
    private String picture;
    private List<String> pictureList;
    private String title;

    public String getContentType() {
        return contentType;
    }

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public String getTitle() {
        return title;
    }
}
