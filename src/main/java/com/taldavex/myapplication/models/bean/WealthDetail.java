package com.taldavex.myapplication.models.bean;

import java.util.List;

public class WealthDetail {
    private AmountMaxBean amountMax;
    private AmountMinBean amountMin;
    private String bllType;
    private int id;
    private String imgPath;
    private String platformName;
    private List<String> tag;

    public AmountMaxBean getAmountMax() {
        return amountMax;
    }

    public AmountMinBean getAmountMin() {
        return amountMin;
    }

    public String getBllType() {
        return bllType;
    }

    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPlatformName() {
        return platformName;
    }

    public List<String> getTag() {
        return tag;
    }

    public static class AmountMaxBean {
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class AmountMinBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
