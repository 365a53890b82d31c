package com.taldavex.myapplication.models.bean;

public class CreditChildren {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
