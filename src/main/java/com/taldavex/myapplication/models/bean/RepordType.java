package com.taldavex.myapplication.models.bean;

public class RepordType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
