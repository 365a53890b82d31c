package com.taldavex.myapplication.models.bean.homebean;

public class LargeLoansOutput {

    public static class LargeLoanBOBean {
    }

    public static class RollingDataBOListBean {
    }
}
