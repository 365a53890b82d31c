package com.taldavex.myapplication.models.bean;

public class WealthHotList {

    public static class AmountMaxBean {
    }

    public static class InterestRateBean {
    }

    public static class RibbonTypeBean {
    }
}
