package com.sybetro.pubmodle.Model.Output;

public class ProductLoanResultOutput {

    public static class DataBean {
    }
}
