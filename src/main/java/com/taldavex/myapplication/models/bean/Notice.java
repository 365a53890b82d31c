package com.taldavex.myapplication.models.bean;

public class Notice {
    private String addTime;
    private String brief;
    private String content;
    private String id;
    private String publishTimeString;
    private String title;
    private String url;
    private boolean hasRead;
    private boolean showTime;

    public String getAddTime() {
        return addTime;
    }

    public String getBrief() {
        return brief;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getPublishTimeString() {
        return publishTimeString;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
