package com.sybetro.pubmodle.Model.Output;

public class ProductLoanOutput {

    public static class DataBean {
    }
}
