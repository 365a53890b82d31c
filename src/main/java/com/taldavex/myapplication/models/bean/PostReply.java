package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class PostReply implements Serializable {
    private String atNickName;
    private String content;
    private int id;
    private String nickName;
    private String replyTime;
    private int userId;
    private String userImg;

    public String getAtNickName() {
        return atNickName;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }
}
