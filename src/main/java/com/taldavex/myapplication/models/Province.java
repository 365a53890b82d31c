package com.taldavex.myapplication.models;

public class Province {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
