package com.taldavex.myapplication.models.bean.output;

public class SWUserBankBindOutPut extends BaseTowOutput {
    private BankBind data;

    public BankBind getData() {
        return data;
    }

    public static class BankBind {
    }
}
