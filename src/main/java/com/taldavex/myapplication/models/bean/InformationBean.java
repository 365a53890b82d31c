package com.taldavex.myapplication.models.bean;

public class InformationBean {

    public static class ArticleMsgBOBean {
    }

    public static class ResultBean {
    }
}
