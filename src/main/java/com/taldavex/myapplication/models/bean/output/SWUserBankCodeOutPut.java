package com.taldavex.myapplication.models.bean.output;

public class SWUserBankCodeOutPut {

    public static class Bank {
    }
}
