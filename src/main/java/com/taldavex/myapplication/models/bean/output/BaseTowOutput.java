package com.taldavex.myapplication.models.bean.output;

import java.io.Serializable;

public class BaseTowOutput implements Serializable {
    private int code;
    private boolean flag;
    private String id;
    private String msg;
    // subclasses that read errorCode from an answer declare their own field (Gson refuses two of one name)
    private transient String errorCode;

    public int getCode() {
        return code;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getId() {
        return id;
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
}
