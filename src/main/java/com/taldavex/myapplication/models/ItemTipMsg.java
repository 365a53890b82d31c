package com.taldavex.myapplication.models;

public class ItemTipMsg {
    private String content;
    private String isShow;
    private String type;

    public String getContent() {
        return content;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getType() {
        return type;
    }
}
