package com.sybetro.pubmodle.Model.ProductModelBeans;

public class CreditCardBean {

    public static class DataBean {
    }
}
