package com.taldavex.myapplication.models;

public class ServiceUtil {
    private String name;
    private String value;

    public ServiceUtil(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
