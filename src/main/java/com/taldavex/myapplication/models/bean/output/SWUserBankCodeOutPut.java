package com.taldavex.myapplication.models.bean.output;

public class SWUserBankCodeOutPut extends BaseTowOutput {
    private Bank data;

    public Bank getData() {
        return data;
    }

    public static class Bank {
    }
}
