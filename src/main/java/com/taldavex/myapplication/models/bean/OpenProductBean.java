package com.taldavex.myapplication.models.bean;

public class OpenProductBean {
    private String identification;
    private String productId;
    private String productUuid;
    private String title;
    private String url;
    private String urltype;

    public String getIdentification() {
        return identification;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrltype() {
        return urltype;
    }
}
