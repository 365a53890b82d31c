package com.taldavex.myapplication.models;

public class ServiceMyReplayBean {
    private String articleId;
    private String content;
    private String gmtCreate;
    private String nickname;
    private String title;
    private String userHead;

    public String getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getUserHead() {
        return userHead;
    }
}
