package com.taldavex.myapplication.models;

import java.io.Serializable;

public class Bank implements Serializable {
    private int id;
    private String name;
    private String pinyin;
    private String short_name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShort_name() {
        return short_name;
    }
}
