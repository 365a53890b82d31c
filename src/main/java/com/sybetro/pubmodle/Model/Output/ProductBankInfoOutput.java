package com.sybetro.pubmodle.Model.Output;

public class ProductBankInfoOutput {

    public static class BankCardInfo {
    }
}
