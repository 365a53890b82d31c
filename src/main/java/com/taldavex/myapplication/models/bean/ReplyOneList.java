package com.taldavex.myapplication.models.bean;

import java.util.List;

public class ReplyOneList {
    private String content;
    private int id;
    private String nickName;
    private String replyTime;
    private List<ReplyTwoList> replyTwoList;
    private String userId;
    private String userImg;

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

    public List<ReplyTwoList> getReplyTwoList() {
        return replyTwoList;
    }

    public void setReplyTwoList(List<ReplyTwoList> replyTwoList) {
        this.replyTwoList = replyTwoList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }
}
