package com.taldavex.myapplication.models;

public class NewResultBean {
    private String code;
    private String data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
