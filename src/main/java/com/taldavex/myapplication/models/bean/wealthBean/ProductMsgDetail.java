package com.taldavex.myapplication.models.bean.wealthBean;

import com.taldavex.myapplication.models.bean.TrimRange;

import java.io.Serializable;
import java.util.List;

public class ProductMsgDetail implements Serializable {
    private String activitySubTitle;
    private String advanceCorner;
    private String bllType;
    private String corner;
    private String detailType;
    private String detailUrl;
    private String icon;
    private String id;
    private String imgPath;
    private String interestContent;
    private double interestRate;
    private String interestRateUnit;
    private String interestType;
    private String interestTypeUnit;
    private List<InterlocutionMsgObjBean> interlocutionMsgBOList;
    private String listDesc;
    private List<TrimRange> loanItemList;
    private String loanLimitMax;
    private String loanLimitMin;
    private String loanMaxAmount;
    private String loanMaxAmountUnit;
    private String loanMinAmount;
    private String loanMinAmountUnit;
    private String loanNumber;
    private String loanSpeed;
    private float loanStar;
    private List<String> loanTagList;
    private String loanTermMax;
    private String loanTermMin;
    private String logo;
    private String marking;
    private List<MaterialObjBean> materialMsgBOList;
    private String name;
    private String needLogin;
    private String openMode;
    private List<String> preferenceList;
    private String productOriented;
    private String recommendId;
    private List<String> requirementList;
    private String sdkKey;
    private String serviceTel;
    private String showDetail;
    private String subtitle;
    private String twoKey;
    private String type;
    private String url;
    private boolean compensate;
    private boolean member;
    private boolean read;

    public String getActivitySubTitle() {
        return activitySubTitle;
    }

    public String getAdvanceCorner() {
        return advanceCorner;
    }

    public String getBllType() {
        return bllType;
    }

    public String getCorner() {
        return corner;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getInterestContent() {
        return interestContent;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public String getInterestRateUnit() {
        return interestRateUnit;
    }

    public String getInterestType() {
        return interestType;
    }

    public String getInterestTypeUnit() {
        return interestTypeUnit;
    }

    public List<InterlocutionMsgObjBean> getInterlocutionMsgBOList() {
        return interlocutionMsgBOList;
    }

    public String getListDesc() {
        return listDesc;
    }

    public List<TrimRange> getLoanItemList() {
        return loanItemList;
    }

    public String getLoanLimitMax() {
        return loanLimitMax;
    }

    public String getLoanLimitMin() {
        return loanLimitMin;
    }

    public String getLoanMaxAmount() {
        return loanMaxAmount;
    }

    public String getLoanMaxAmountUnit() {
        return loanMaxAmountUnit;
    }

    public String getLoanMinAmount() {
        return loanMinAmount;
    }

    public String getLoanMinAmountUnit() {
        return loanMinAmountUnit;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getLoanSpeed() {
        return loanSpeed;
    }

    public float getLoanStar() {
        return loanStar;
    }

    public List<String> getLoanTagList() {
        return loanTagList;
    }

    public String getLoanTermMax() {
        return loanTermMax;
    }

    public String getLoanTermMin() {
        return loanTermMin;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMarking() {
        return marking;
    }

    public List<MaterialObjBean> getMaterialMsgBOList() {
        return materialMsgBOList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public String getOpenMode() {
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    public List<String> getPreferenceList() {
        return preferenceList;
    }

    public String getProductOriented() {
        return productOriented;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public List<String> getRequirementList() {
        return requirementList;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public String getShowDetail() {
        return showDetail;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTwoKey() {
        return twoKey;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCompensate() {
        return compensate;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public static class InterlocutionMsgObjBean implements Serializable {
        private String ask;
        private String answer;

        public String getAsk() {
            return ask;
        }

        public String getAnswer() {
            return answer;
        }
    }

    public static class MaterialObjBean implements Serializable {
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
