package com.taldavex.myapplication.models.bean;

public class AdverTitle {
    private String content;
    private String realName;
    private String showFlag;

    public String getContent() {
        return content;
    }

    public String getRealName() {
        return realName;
    }

    public String getShowFlag() {
        return showFlag;
    }
}
