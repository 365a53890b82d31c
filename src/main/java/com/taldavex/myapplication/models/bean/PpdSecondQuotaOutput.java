package com.taldavex.myapplication.models.bean;

public class PpdSecondQuotaOutput {
    private int code;
    private String content;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
