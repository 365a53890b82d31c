package com.taldavex.myapplication.models.bean;

public class WealthClassifyList {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
