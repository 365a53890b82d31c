package com.taldavex.myapplication.models.bean;

public class ReplyTwoList {
    private String atNickName;
    private String content;
    private int id;
    private String nickName;
    private int userId;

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

    public int getUserId() {
        return userId;
    }
}
