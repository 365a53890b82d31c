package com.taldavex.myapplication.models.billbean;

import java.util.List;

public class OverduleBill {
    private List<String> billList;
    private String textButton;
    private String textTop;

    public List<String> getBillList() {
        return billList;
    }

    public String getTextButton() {
        return textButton;
    }

    public String getTextTop() {
        return textTop;
    }
}
