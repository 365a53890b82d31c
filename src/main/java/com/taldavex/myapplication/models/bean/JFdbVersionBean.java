package com.taldavex.myapplication.models.bean;

public class JFdbVersionBean {

    public static class DataBean {
    }
}
