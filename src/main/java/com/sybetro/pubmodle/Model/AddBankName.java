package com.sybetro.pubmodle.Model;

public class AddBankName {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
