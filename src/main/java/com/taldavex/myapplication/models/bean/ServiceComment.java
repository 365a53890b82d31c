package com.taldavex.myapplication.models.bean;

public class ServiceComment {

    public static class RepliesBean {
    }
}
