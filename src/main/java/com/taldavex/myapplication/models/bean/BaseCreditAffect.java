/*
 * Pairs a name string with one CreditMsgItem; both start null and are read and set through plain
 * accessors.
 */
package com.taldavex.myapplication.models.bean;

public class BaseCreditAffect {
    private String name;
    private CreditMsgItem outMsgItem;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CreditMsgItem getOutMsgItem() {
        return outMsgItem;
    }

    public void setOutMsgItem(CreditMsgItem outMsgItem) {
        this.outMsgItem = outMsgItem;
    }
}
