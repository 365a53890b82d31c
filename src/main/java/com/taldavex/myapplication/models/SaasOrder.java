package com.taldavex.myapplication.models;

public class SaasOrder {
    private String content;
    private String gmtCreate;
    private String id;
    private String logo;
    private String orderUrl;
    private String productId;
    private String title;
    private boolean haveRed;

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHaveRed() {
        return haveRed;
    }

    public void setHaveRed(boolean haveRed) {
        this.haveRed = haveRed;
    }
}
