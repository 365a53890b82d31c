package com.sybetro.pubmodle.Model.ProductModelBeans;

public class ProductDetailBean {

    public static class AgreementBean {
    }

    public static class IssuesBean {
    }
}
