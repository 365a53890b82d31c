package com.taldavex.myapplication.models.bean.newCommunityBean;

import java.util.List;

public class BbsMsgBean {
    private String content;
    private String contentType;
    private String description;
    private int id;
    private int isHomeHot;
    private int isJH;
    private int isTypeHot;
    private String linkUrl;
    private String nickname;
    private List<String> pictureList;
    private String praiseCount;
    private String replyCount;
    private String sendTimeStr;
    private String title;
    private String userImg;
    private String viewCount;
    private int voteId;

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIsHomeHot() {
        return isHomeHot;
    }

    public int getIsJH() {
        return isJH;
    }

    public int getIsTypeHot() {
        return isTypeHot;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getSendTimeStr() {
        return sendTimeStr;
    }

    public String getTitle() {
        return title;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getViewCount() {
        return viewCount;
    }

    public int getVoteId() {
        return voteId;
    }
}
