package com.taldavex.myapplication.models.bean;

import java.util.List;

public class CreditMsgItem {
    private int grade;
    private String msg;
    private List<CreditChildren> outShow;
    private String strGrade;

    public int getGrade() {
        return grade;
    }

    public String getMsg() {
        return msg;
    }

    public List<CreditChildren> getOutShow() {
        return outShow;
    }

    public String getStrGrade() {
        return strGrade;
    }
}
