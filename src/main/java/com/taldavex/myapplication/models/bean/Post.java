package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class Post implements Serializable {
    private String content;
    private int id;
    private int isTop;
    private String linkUrl;
    private String nickName;
    private String[] pictures;
    private String replyCount;
    private String sendTime;
    private int state;
    private String title;
    private String userImg;
    private String viewCount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String[] getPictures() {
        return pictures;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getViewCount() {
        return viewCount;
    }
}
