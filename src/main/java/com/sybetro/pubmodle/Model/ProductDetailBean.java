package com.sybetro.pubmodle.Model;

public class ProductDetailBean {

    public static class ChargeBean {
    }
}
