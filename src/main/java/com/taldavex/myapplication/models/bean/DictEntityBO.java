package com.taldavex.myapplication.models.bean;

public class DictEntityBO {
    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
