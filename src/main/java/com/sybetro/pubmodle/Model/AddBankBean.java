package com.sybetro.pubmodle.Model;

import java.io.Serializable;

public class AddBankBean implements Serializable {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
