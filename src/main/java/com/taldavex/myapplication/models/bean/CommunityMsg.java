package com.taldavex.myapplication.models.bean;

public class CommunityMsg {
    private int bbsId;
    private int isRemind;
    private String nickName;
    private String sendTime;
    private String title;
    private String userImg;

    public int getBbsId() {
        return bbsId;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserImg() {
        return userImg;
    }
}
