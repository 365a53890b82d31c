package com.taldavex.myapplication.models.bean.output;

public class FeedBackOutput {
    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
