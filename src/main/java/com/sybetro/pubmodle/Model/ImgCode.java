package com.sybetro.pubmodle.Model;

public class ImgCode {
    private String captchaImg;
    private String code;
    private String message;
    private int state;

    public String getCaptchaImg() {
        return captchaImg;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }
}
