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

    public void setActivitySubTitle(String activitySubTitle) {
        this.activitySubTitle = activitySubTitle;
    }

    public String getAdvanceCorner() {
        return advanceCorner;
    }

    public void setAdvanceCorner(String advanceCorner) {
        this.advanceCorner = advanceCorner;
    }

    public String getBllType() {
        return bllType;
    }

    public void setBllType(String bllType) {
        this.bllType = bllType;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getInterestContent() {
        return interestContent;
    }

    public void setInterestContent(String interestContent) {
        this.interestContent = interestContent;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public String getInterestRateUnit() {
        return interestRateUnit;
    }

    public void setInterestRateUnit(String interestRateUnit) {
        this.interestRateUnit = interestRateUnit;
    }

    public String getInterestType() {
        return interestType;
    }

    public void setInterestType(String interestType) {
        this.interestType = interestType;
    }

    public String getInterestTypeUnit() {
        return interestTypeUnit;
    }

    public void setInterestTypeUnit(String interestTypeUnit) {
        this.interestTypeUnit = interestTypeUnit;
    }

    public List<InterlocutionMsgObjBean> getInterlocutionMsgBOList() {
        return interlocutionMsgBOList;
    }

    public void setInterlocutionMsgBOList(List<InterlocutionMsgObjBean> interlocutionMsgBOList) {
        this.interlocutionMsgBOList = interlocutionMsgBOList;
    }

    public String getListDesc() {
        return listDesc;
    }

    public void setListDesc(String listDesc) {
        this.listDesc = listDesc;
    }

    public List<TrimRange> getLoanItemList() {
        return loanItemList;
    }

    public void setLoanItemList(List<TrimRange> loanItemList) {
        this.loanItemList = loanItemList;
    }

    public String getLoanLimitMax() {
        return loanLimitMax;
    }

    public void setLoanLimitMax(String loanLimitMax) {
        this.loanLimitMax = loanLimitMax;
    }

    public String getLoanLimitMin() {
        return loanLimitMin;
    }

    public void setLoanLimitMin(String loanLimitMin) {
        this.loanLimitMin = loanLimitMin;
    }

    public String getLoanMaxAmount() {
        return loanMaxAmount;
    }

    public void setLoanMaxAmount(String loanMaxAmount) {
        this.loanMaxAmount = loanMaxAmount;
    }

    public String getLoanMaxAmountUnit() {
        return loanMaxAmountUnit;
    }

    public void setLoanMaxAmountUnit(String loanMaxAmountUnit) {
        this.loanMaxAmountUnit = loanMaxAmountUnit;
    }

    public String getLoanMinAmount() {
        return loanMinAmount;
    }

    public void setLoanMinAmount(String loanMinAmount) {
        this.loanMinAmount = loanMinAmount;
    }

    public String getLoanMinAmountUnit() {
        return loanMinAmountUnit;
    }

    public void setLoanMinAmountUnit(String loanMinAmountUnit) {
        this.loanMinAmountUnit = loanMinAmountUnit;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public String getLoanSpeed() {
        return loanSpeed;
    }

    public void setLoanSpeed(String loanSpeed) {
        this.loanSpeed = loanSpeed;
    }

    public float getLoanStar() {
        return loanStar;
    }

    public void setLoanStar(float loanStar) {
        this.loanStar = loanStar;
    }

    public List<String> getLoanTagList() {
        return loanTagList;
    }

    public void setLoanTagList(List<String> loanTagList) {
        this.loanTagList = loanTagList;
    }

    public String getLoanTermMax() {
        return loanTermMax;
    }

    public void setLoanTermMax(String loanTermMax) {
        this.loanTermMax = loanTermMax;
    }

    public String getLoanTermMin() {
        return loanTermMin;
    }

    public void setLoanTermMin(String loanTermMin) {
        this.loanTermMin = loanTermMin;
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

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public List<MaterialObjBean> getMaterialMsgBOList() {
        return materialMsgBOList;
    }

    public void setMaterialMsgBOList(List<MaterialObjBean> materialMsgBOList) {
        this.materialMsgBOList = materialMsgBOList;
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

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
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

    public void setPreferenceList(List<String> preferenceList) {
        this.preferenceList = preferenceList;
    }

    public String getProductOriented() {
        return productOriented;
    }

    public void setProductOriented(String productOriented) {
        this.productOriented = productOriented;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public List<String> getRequirementList() {
        return requirementList;
    }

    public void setRequirementList(List<String> requirementList) {
        this.requirementList = requirementList;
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

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(String showDetail) {
        this.showDetail = showDetail;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTwoKey() {
        return twoKey;
    }

    public void setTwoKey(String twoKey) {
        this.twoKey = twoKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setCompensate(boolean compensate) {
        this.compensate = compensate;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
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

        public void setAsk(String ask) {
            this.ask = ask;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    public static class MaterialObjBean implements Serializable {
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
