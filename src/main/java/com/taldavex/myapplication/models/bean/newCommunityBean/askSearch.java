package com.taldavex.myapplication.models.bean.newCommunityBean;

public class askSearch {
    private String content;
    private String contentType;
    private String description;
    private int id;
    private String linkUrl;
    private String praiseCount;
    private String replyCount;
    private String title;
    private String viewCount;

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

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getTitle() {
        return title;
    }

    public String getViewCount() {
        return viewCount;
    }
}
