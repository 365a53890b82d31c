package com.taldavex.myapplication.models.billbean;

import java.util.List;

public class OverduleBill {
    private List<String> billList;
    private String textButton;
    private String textTop;

    public List<String> getBillList() {
        return billList;
    }

    public void setBillList(List<String> billList) {
        this.billList = billList;
    }

    public String getTextButton() {
        return textButton;
    }

    public void setTextButton(String textButton) {
        this.textButton = textButton;
    }

    public String getTextTop() {
        return textTop;
    }

    public void setTextTop(String textTop) {
        this.textTop = textTop;
    }
}
