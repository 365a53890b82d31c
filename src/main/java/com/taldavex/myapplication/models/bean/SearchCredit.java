package com.taldavex.myapplication.models.bean;

import java.util.List;

public class SearchCredit {
    private AmountMaxBean amountMax;
    private String id;
    private String identification;
    private String imgPath;
    private String interest;
    private int interestType;
    private String lentNum;
    private String link;
    private String listIcon;
    private String platformName;
    private String productUuid;
    private List<String> tag;
    private String urltype;

    public AmountMaxBean getAmountMax() {
        return amountMax;
    }

    public String getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getInterest() {
        return interest;
    }

    public int getInterestType() {
        return interestType;
    }

    public String getLentNum() {
        return lentNum;
    }

    public String getLink() {
        return link;
    }

    public String getListIcon() {
        return listIcon;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getUrltype() {
        return urltype;
    }

    public static class AmountMaxBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
