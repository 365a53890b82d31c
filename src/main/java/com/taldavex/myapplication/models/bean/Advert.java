package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class Advert implements Serializable {
    private String applyCount;
    private String bllType;
    private String desc1;
    private String id;
    private String identification;
    private int isHot;
    private int isNew;
    private String link;
    private String picture;
    private String possibility;
    private String shareDescription;
    private String shareImg;
    private String shareTitle;
    private String title;
    private String urlType;

    public String getApplyCount() {
        return applyCount;
    }

    public String getBllType() {
        return bllType;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getLink() {
        return link;
    }

    public String getPicture() {
        return picture;
    }

    public String getPossibility() {
        return possibility;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlType() {
        return urlType;
    }
}
