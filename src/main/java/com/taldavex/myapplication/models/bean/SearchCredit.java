package com.taldavex.myapplication.models.bean;

public class SearchCredit {

    public static class AmountMaxBean {
    }
}
