package com.taldavex.myapplication.models;

public class OrderItemBo {

    public static class ResultObjBean {
    }

    public static class ButtonsBean {
    }
}
