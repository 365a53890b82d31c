package com.taldavex.myapplication.models.bean;

import java.util.List;

public class ServiceComment {
    private String id;
    private String content;
    private String gmtCreate;
    private String hasPraise;
    private String nickName;
    private String picture;
    private int praiseTotal;
    private List<RepliesBean> replies;
    private String userHead;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getHasPraise() {
        return hasPraise;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicture() {
        return picture;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public List<RepliesBean> getReplies() {
        return replies;
    }

    public String getUserHead() {
        return userHead;
    }

    public static class RepliesBean {
        private String id;
        private String commentId;
        private String beNickName;
        private String content;
        private String nickName;
        private String picture;

        public String getId() {
            return id;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getBeNickName() {
            return beNickName;
        }

        public String getContent() {
            return content;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPicture() {
            return picture;
        }
    }
}
