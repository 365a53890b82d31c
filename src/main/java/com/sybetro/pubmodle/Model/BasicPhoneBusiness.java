package com.sybetro.pubmodle.Model;

public class BasicPhoneBusiness {
    private String code;
    private String id;
    private String message;
    private String reason;
    private String source_id;
    private int state;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public String getSource_id() {
        return source_id;
    }

    public int getState() {
        return state;
    }
}
