package com.taldavex.myapplication.models.bean.output;

public class NoticeOutPut {

    public static class DataBean {
    }
}
