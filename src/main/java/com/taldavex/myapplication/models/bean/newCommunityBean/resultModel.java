package com.taldavex.myapplication.models.bean.newCommunityBean;

public class resultModel {
    private String message;
    private String success;

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
