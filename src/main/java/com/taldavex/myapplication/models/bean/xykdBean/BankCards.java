package com.taldavex.myapplication.models.bean.xykdBean;

public class BankCards {

    public static class DataBean {
    }
}
