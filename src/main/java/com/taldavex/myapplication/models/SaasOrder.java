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
    public void setContent(String content) {
        this.content = content;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
