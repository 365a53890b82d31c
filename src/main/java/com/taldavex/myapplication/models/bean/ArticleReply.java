package com.taldavex.myapplication.models.bean;

public class ArticleReply {
    private String content;
    private String createDate;
    private int id;
    private UserInfo user;
    private UserInfo rUser;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public UserInfo getUser() {
        return user;
    }

    public UserInfo getrUser() {
        return rUser;
    }
}
