package com.taldavex.myapplication.models.bean;

public class MobileRiskInfoBean {

    public static class DataBean {
    }

    public static class ResultBean {
    }
}
