package com.sybetro.pubmodle.Model;

public class PhoneToken {
    private String code;
    private String message;
    private int state;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }
}
