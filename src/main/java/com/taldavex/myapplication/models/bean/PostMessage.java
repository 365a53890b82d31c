package com.taldavex.myapplication.models.bean;

public class PostMessage {
    private String bbsContent;
    private int bbsId;
    private String bbsNickName;
    private String bbsTitle;
    private String content;
    private int id;
    private String nickName;
    private String replyTime;
    private String replyedText;
    private int userId;
    private String userImg;

    public String getBbsContent() {
        return bbsContent;
    }

    public int getBbsId() {
        return bbsId;
    }

    public String getBbsNickName() {
        return bbsNickName;
    }

    public String getBbsTitle() {
        return bbsTitle;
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

    public String getReplyedText() {
        return replyedText;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }
}
