package com.sybetro.pubmodle.Model;

import java.io.Serializable;

public class ProductDetailBean implements Serializable {
    private String amountMax;
    private String amountMin;
    private String amountUnit;
    private ChargeBean charge;
    private String dataLeft;
    private String dataRight;
    private String rateType;
    private String rateValue;
    private String termType;
    private String termValue;

    public String getAmountMax() {
        return amountMax;
    }

    public String getAmountMin() {
        return amountMin;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public ChargeBean getCharge() {
        return charge;
    }

    public String getDataLeft() {
        return dataLeft;
    }

    public String getDataRight() {
        return dataRight;
    }

    public String getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public String getTermType() {
        return termType;
    }

    public String getTermValue() {
        return termValue;
    }

    public static class ChargeBean implements Serializable {
        private int type;
        private double value;

        public int getType() {
            return type;
        }

        public double getValue() {
            return value;
        }
    }
}
