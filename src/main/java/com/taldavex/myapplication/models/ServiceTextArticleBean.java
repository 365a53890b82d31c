package com.taldavex.myapplication.models;

public class ServiceTextArticleBean {

    public static class PageBeanBean {
    }
}
