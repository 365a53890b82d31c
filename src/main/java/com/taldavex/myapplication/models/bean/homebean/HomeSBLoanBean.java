package com.taldavex.myapplication.models.bean.homebean;

import java.util.List;

public class HomeSBLoanBean {
    private AmountMaxBean amountMax;
    private String imgPath;
    private InterestRateBean interestRate;
    private String numOfLent;
    private String platformName;
    private String successRates;
    private List<String> tag;

    public AmountMaxBean getAmountMax() {
        return amountMax;
    }

    public String getImgPath() {
        return imgPath;
    }

    public InterestRateBean getInterestRate() {
        return interestRate;
    }

    public String getNumOfLent() {
        return numOfLent;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getSuccessRates() {
        return successRates;
    }

    public List<String> getTag() {
        return tag;
    }

    public static class AmountMaxBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class InterestRateBean {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
