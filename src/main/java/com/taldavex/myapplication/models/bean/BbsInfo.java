package com.taldavex.myapplication.models.bean;

import java.util.List;

public class BbsInfo {
    private String title;
    private String content;
    private String nickName;
    private String sendTime;
    private List<String> pictureList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public List<String> getPictureList() {
        return pictureList;
    }
}
