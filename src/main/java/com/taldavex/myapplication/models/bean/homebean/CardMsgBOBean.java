package com.taldavex.myapplication.models.bean.homebean;

public class CardMsgBOBean {

    public static class DataListBean {
    }
}
