package com.sybetro.pubmodle.Model;

public class HomeProductBean {

    public static class AmountMaxBean {
    }

    public static class InterestRateBean {
    }
}
