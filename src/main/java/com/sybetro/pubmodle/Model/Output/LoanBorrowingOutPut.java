package com.sybetro.pubmodle.Model.Output;

public class LoanBorrowingOutPut {

    public static class DataBean {
    }
}
