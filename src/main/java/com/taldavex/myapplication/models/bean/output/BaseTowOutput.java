package com.taldavex.myapplication.models.bean.output;

import java.io.Serializable;

public class BaseTowOutput implements Serializable {
    private int code;
    private boolean flag;
    private String msg;
    private String errorCode;
    private String id;

    public int getCode() {
        return code;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getId() {
        return id;
    }
}
