package com.taldavex.myapplication.models.bean.output;

public class CreditCheckOutput {

    public static class DataBean {
    }
}
