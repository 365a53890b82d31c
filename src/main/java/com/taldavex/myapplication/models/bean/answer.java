package com.taldavex.myapplication.models.bean;

public class answer {
    private String text;

    public String getText() {
        return text;
    }
}
