package com.taldavex.myapplication.models;

public class ProConfig {

    public static class BslendBOBean {
    }

    public static class LexiconBOListBean {
    }

    public static class HelpLoanConfigBOBean {
    }
}
