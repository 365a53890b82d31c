package com.taldavex.myapplication.views.activities.creditquery.adapter;

import com.taldavex.myapplication.models.CreditAffect;

/**
 * One card of the credit-home pager: a credit factor's name, its weight ("高", "中", "低"), the card
 * picture, the weight chart and, once the report is read, the factor's affect data.
 */
public class LoopItem {
    private String name;
    private String level;
    private int backImage;
    private int chartImage;
    private CreditAffect creditAffect;

    public LoopItem(String name, String level, int backImage, int chartImage) {
        this.name = name;
        this.level = level;
        this.backImage = backImage;
        this.chartImage = chartImage;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public int getBackImage() {
        return backImage;
    }

    public int getChartImage() {
        return chartImage;
    }

    public CreditAffect getCreditAffect() {
        return creditAffect;
    }

    public void setCreditAffect(CreditAffect creditAffect) {
        this.creditAffect = creditAffect;
    }
}
