package com.taldavex.myapplication.models;

public class MoxieUpdateProgressBean {

    public static class BillBasicOverdueTipBOBean {
    }
}
