package com.taldavex.myapplication.models.bean.homebean;

public class HomeSBLoanBean {

    public static class AmountMaxBean {
    }

    public static class InterestRateBean {
    }
}
