package com.taldavex.myapplication.models.bean.homebean;

public class LexiconBOBean {

    public static class DataListBean {
    }
}
