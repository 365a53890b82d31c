package com.taldavex.myapplication.models;

public class ServiceInfoBean {
    private String adve;
    private String adveUrl;
    private String articleId;
    private String browseTotal;
    private String coner;
    private String cover;
    private String gmtModify;
    private String id;
    private String layout;
    private String title;

    public String getAdve() {
        return adve;
    }

    public String getAdveUrl() {
        return adveUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getBrowseTotal() {
        return browseTotal;
    }

    public String getConer() {
        return coner;
    }

    public String getCover() {
        return cover;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getId() {
        return id;
    }

    public String getLayout() {
        return layout;
    }

    public String getTitle() {
        return title;
    }
}
