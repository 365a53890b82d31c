package com.taldavex.myapplication.models.bean.output;

public class SWUserBankBindOutPut {

    public static class BankBind {
    }
}
