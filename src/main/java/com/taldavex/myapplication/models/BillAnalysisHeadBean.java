package com.taldavex.myapplication.models;

public class BillAnalysisHeadBean {

    public static class BillStatisticsBean {
    }

    public static class TipsBean {
    }
}
