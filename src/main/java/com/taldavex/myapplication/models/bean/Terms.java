package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class Terms implements Serializable {
    private int plusCost;
    private double rate;
    private int term;

    public int getPlusCost() {
        return plusCost;
    }

    public double getRate() {
        return rate;
    }

    public int getTerm() {
        return term;
    }
}
