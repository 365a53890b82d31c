package com.taldavex.myapplication.models;

public class LoanClassifyBean {

    public static class BindQueryConfigBOBean {
    }
}
