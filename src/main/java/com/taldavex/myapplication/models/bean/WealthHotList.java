package com.taldavex.myapplication.models.bean;

import java.util.List;

public class WealthHotList {
    private AmountMaxBean amountMax;
    private String bllType;
    private int id;
    private String identification;
    private String imgPath;
    private InterestRateBean interestRate;
    private String link;
    private String numOfLent;
    private String platformName;
    private String possibility;
    private RibbonTypeBean ribbonType;
    private String successRates;
    private List<String> tag;
    private String urltype;
    private boolean showDetail;

    public AmountMaxBean getAmountMax() {
        return amountMax;
    }

    public String getBllType() {
        return bllType;
    }

    public int getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public InterestRateBean getInterestRate() {
        return interestRate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNumOfLent() {
        return numOfLent;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPossibility() {
        return possibility;
    }

    public RibbonTypeBean getRibbonType() {
        return ribbonType;
    }

    public String getSuccessRates() {
        return successRates;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getUrltype() {
        return urltype;
    }

    public void setUrltype(String urltype) {
        this.urltype = urltype;
    }

    public boolean isShowDetail() {
        return showDetail;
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

    public static class RibbonTypeBean {
        private String imgSrc;
        private int type;

        public String getImgSrc() {
            return imgSrc;
        }

        public int getType() {
            return type;
        }
    }
}
