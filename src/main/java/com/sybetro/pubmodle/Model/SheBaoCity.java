package com.sybetro.pubmodle.Model;

import java.io.Serializable;

public class SheBaoCity implements Serializable {
    private String code;
    private int ishelp;
    private String name;

    public String getCode() {
        return code;
    }

    public int getIshelp() {
        return ishelp;
    }

    public String getName() {
        return name;
    }
}
