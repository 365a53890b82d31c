package com.taldavex.myapplication.models;

public class GoToSecondCreditModel {
    private String content;

    public String getContent() {
        return content;
    }
}
