package com.taldavex.myapplication.models.bean;

public class Events {
    private String brief;
    private int contentType;
    private String id;
    private String img;
    private String link;
    private String startTime;
    private String title;
    private boolean read;

    public String getBrief() {
        return brief;
    }

    public int getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
