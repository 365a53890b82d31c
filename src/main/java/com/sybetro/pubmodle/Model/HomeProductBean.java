package com.sybetro.pubmodle.Model;

import java.util.List;

public class HomeProductBean {
    private AmountMaxBean amountMax;
    private int catagoryId;
    private int id;
    private InterestRateBean interestRate;
    private String link;
    private String numOfLent;
    private String platformIcon;
    private String platformName;
    private String productMark;
    private String successRate;
    private String tagPic;
    private List<String> tags;

    public AmountMaxBean getAmountMax() {
        return amountMax;
    }

    public int getCatagoryId() {
        return catagoryId;
    }

    public int getId() {
        return id;
    }

    public InterestRateBean getInterestRate() {
        return interestRate;
    }

    public String getLink() {
        return link;
    }

    public String getNumOfLent() {
        return numOfLent;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getProductMark() {
        return productMark;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public String getTagPic() {
        return tagPic;
    }

    public List<String> getTags() {
        return tags;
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
