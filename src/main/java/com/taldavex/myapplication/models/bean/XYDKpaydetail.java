/*
 * Holds one installment of a repayment schedule: its index plus its capital and interest amounts,
 * all kept as strings.
 */
package com.taldavex.myapplication.models.bean;

/**
 * 每期还款款项信息
 *
 */
public class XYDKpaydetail {
    /**
     * The amounts are strings, so any sum of capital and interest has to be parsed first.
     */
    private String capital;
    private String index;
    private String interest;

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
