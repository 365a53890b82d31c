package com.taldavex.myapplication.models;

public class ServiceMyCommentBean {

    public static class PageBeanBean {
    }
}
