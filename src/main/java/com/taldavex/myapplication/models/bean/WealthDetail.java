package com.taldavex.myapplication.models.bean;

public class WealthDetail {

    public static class AmountMaxBean {
    }

    public static class AmountMinBean {
    }
}
