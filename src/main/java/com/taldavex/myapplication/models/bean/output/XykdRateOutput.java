package com.taldavex.myapplication.models.bean.output;

public class XykdRateOutput {

    public static class Rate {
    }

    public static class DataBean {

        public static class LoanAmountRangeBean {
        }
    }
}
