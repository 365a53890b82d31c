package com.taldavex.myapplication.models.bean.output;

public class CreditLoanSubInformationOutput extends BaseTowOutput {
    private String url;
    private boolean state1;
    private boolean state2;
    private boolean state3;
    private boolean state4;

    public String getUrl() {
        return url;
    }

    public boolean isState1() {
        return state1;
    }

    public boolean isState2() {
        return state2;
    }

    public boolean isState3() {
        return state3;
    }

    public boolean isState4() {
        return state4;
    }
}
