package com.taldavex.myapplication.models.bean;

import java.util.List;

public class EhemReplyOne {
    private String atNickName;
    private String content;
    private int id;
    private String nickName;
    private List<String> pictureList;
    private String replyTime;
    private String userId;
    private String userImg;

    public String getAtNickName() {
        return atNickName;
    }

    public void setAtNickName(String atNickName) {
        this.atNickName = atNickName;
    }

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
