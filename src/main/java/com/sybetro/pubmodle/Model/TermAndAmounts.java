package com.sybetro.pubmodle.Model;

public class TermAndAmounts {

    public static class AmountsBean {
    }

    public static class TermsBean {
    }
}
