package com.sybetro.pubmodle.Model.Output;

public class BankBinOutput {
    private String bank_name;
    private String card_type;
    private boolean code;
    private String msg;

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public boolean getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
