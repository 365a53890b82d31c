/*
 * Holds one product's detail record as a plain Serializable value object: text and number fields,
 * a few lists, and five nested static bean types for the list items and an activity block. Callers
 * read it only through getters and setters. Most String getters and every List getter replace a
 * null field with an empty value, so callers need no null checks there. The primitive fields, the
 * loanActivityBO reference and every getter inside the nested beans pass stored values through
 * unchanged, including null. No method depends on another, so setters may be called in any order
 * or not at all.
 */
package com.sybetro.pubmodle.newDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes the whole object graph, so the nested bean types and the List contents
 * must also be Serializable, or writing an instance fails with NotSerializableException.
 */
public class ProductMsgDetailBOBean implements Serializable {

    /**
     * The String fields stay null until set; each getter below turns null into "" but leaves the
     * field itself null.
     */
    private String showDetail;
    private String detailUrl;
    private String url;
    private String detailType;
    private String name;
    private String logo;
    private String icon;
    private String flowImage;
    /**
     * The List fields are stored by reference from their setters, so a caller who keeps the passed
     * list can still change what this bean returns.
     */
    private List<MaterialMsgBOListBean> materialMsgBOList;
    private List<String> loanTagList;
    private List<String> flowList;
    private List<LoanItemListBean> loanItemList;
    private List<String> requirementList;
    private List<LoanAmountItemListBean> loanAmountItemList;
    private List<InterlocutionMsgObjBean> interlocutionMsgBOList;
    private String id;
    /**
     * The int, double and boolean fields start at 0, 0.0 and false, so an unset value cannot be
     * told apart from a real zero or false.
     */
    private int loanLimitMax;
    private int loanLimitMin;
    /**
     * Unlike the int limit and term fields, the amounts are kept as text, so any arithmetic on
     * them needs the caller to parse them first.
     */
    private String loanMaxAmount;
    private String loanMinAmount;
    private int loanNumber;
    private int loanSpeed;
    private int loanTermMax;
    private int loanTermMin;
    /**
     * This is the only object field of the outer class that has no fallback in its getter.
     */
    private LoanActivityBOBean loanActivityBO;
    private int maxDayPV;
    private int maxDayUV;
    private double interestRate;
    private String interestRateUnit;
    private String interestTypeUnit;
    private String loanMaxAmountUnit;
    private String loanMinAmountUnit;
    private boolean compensate;
    private int passRate;
    private String serviceTel;
    private String sceneCode;
    private String showCollect;
    private double loanStar;
    private String interestType;
    private String channelCode;
    private String corner;
    private String marking;
    private boolean member;
    private String openMode;
    private String productOriented;
    private String sdkKey;
    private String type;
    private String twoKey;

    /**
     * Returns the stored value, or "" when it was never set or was set to null;
     * setShowDetail(null) followed by getShowDetail() gives "".
     */
    public String getShowDetail() {
        if (showDetail == null) {
            return "";
        }
        return showDetail;
    }

    /**
     * Accepts null without complaint; the null is kept and only hidden by the getter above.
     */
    public void setShowDetail(String showDetail) {
        this.showDetail = showDetail;
    }

    /**
     * Returns 0 both when the field was never set and when it was set to 0.
     */
    public int getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(int loanNumber) {
        this.loanNumber = loanNumber;
    }

    public String getDetailUrl() {
        if (detailUrl == null) {
            return "";
        }
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailType() {
        if (detailType == null) {
            return "";
        }
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getUrl() {
        if (url == null) {
            return "";
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLoanTermMin() {
        return loanTermMin;
    }

    public void setLoanTermMin(int loanTermMin) {
        this.loanTermMin = loanTermMin;
    }

    public String getTwoKey() {
        if (twoKey == null) {
            return "";
        }
        return twoKey;
    }

    public void setTwoKey(String twoKey) {
        this.twoKey = twoKey;
    }

    public int getLoanLimitMax() {
        return loanLimitMax;
    }

    public void setLoanLimitMax(int loanLimitMax) {
        this.loanLimitMax = loanLimitMax;
    }

    public String getProductOriented() {
        if (productOriented == null) {
            return "";
        }
        return productOriented;
    }

    public void setProductOriented(String productOriented) {
        this.productOriented = productOriented;
    }

    public String getOpenMode() {
        if (openMode == null) {
            return "";
        }
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    public String getSceneCode() {
        if (sceneCode == null) {
            return "";
        }
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getCorner() {
        if (corner == null) {
            return "";
        }
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getLoanMaxAmountUnit() {
        if (loanMaxAmountUnit == null) {
            return "";
        }
        return loanMaxAmountUnit;
    }

    public void setLoanMaxAmountUnit(String loanMaxAmountUnit) {
        this.loanMaxAmountUnit = loanMaxAmountUnit;
    }

    public String getMarking() {
        if (marking == null) {
            return "";
        }
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getInterestType() {
        if (interestType == null) {
            return "";
        }
        return interestType;
    }

    public void setInterestType(String interestType) {
        this.interestType = interestType;
    }

    /**
     * An absent id comes back as "", so a check for a missing id should use isEmpty() rather than
     * a null test.
     */
    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceTel() {
        if (serviceTel == null) {
            return "";
        }
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    /**
     * Reads false until setCompensate(true) is called; there is no third state for unknown.
     */
    public boolean isCompensate() {
        return compensate;
    }

    public void setCompensate(boolean compensate) {
        this.compensate = compensate;
    }

    public int getLoanLimitMin() {
        return loanLimitMin;
    }

    public void setLoanLimitMin(int loanLimitMin) {
        this.loanLimitMin = loanLimitMin;
    }

    /**
     * Returns the int as stored; the code places no bound on its range.
     */
    public int getPassRate() {
        return passRate;
    }

    public void setPassRate(int passRate) {
        this.passRate = passRate;
    }

    public String getSdkKey() {
        if (sdkKey == null) {
            return "";
        }
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /**
     * Returns 0.0 when unset; a star value of 3.5 set here comes back as exactly 3.5.
     */
    public double getLoanStar() {
        return loanStar;
    }

    public void setLoanStar(double loanStar) {
        this.loanStar = loanStar;
    }

    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        if (icon == null) {
            return "";
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLoanMinAmount() {
        if (loanMinAmount == null) {
            return "";
        }
        return loanMinAmount;
    }

    public void setLoanMinAmount(String loanMinAmount) {
        this.loanMinAmount = loanMinAmount;
    }

    public int getMaxDayUV() {
        return maxDayUV;
    }

    public void setMaxDayUV(int maxDayUV) {
        this.maxDayUV = maxDayUV;
    }

    public String getLoanMinAmountUnit() {
        if (loanMinAmountUnit == null) {
            return "";
        }
        return loanMinAmountUnit;
    }

    public void setLoanMinAmountUnit(String loanMinAmountUnit) {
        this.loanMinAmountUnit = loanMinAmountUnit;
    }

    /**
     * Returns the raw double; the text in interestRateUnit is not applied to it here.
     */
    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public String getInterestTypeUnit() {
        if (interestTypeUnit == null) {
            return "";
        }
        return interestTypeUnit;
    }

    public void setInterestTypeUnit(String interestTypeUnit) {
        this.interestTypeUnit = interestTypeUnit;
    }

    public String getInterestRateUnit() {
        if (interestRateUnit == null) {
            return "";
        }
        return interestRateUnit;
    }

    public void setInterestRateUnit(String interestRateUnit) {
        this.interestRateUnit = interestRateUnit;
    }

    public String getLoanMaxAmount() {
        if (loanMaxAmount == null) {
            return "";
        }
        return loanMaxAmount;
    }

    public void setLoanMaxAmount(String loanMaxAmount) {
        this.loanMaxAmount = loanMaxAmount;
    }

    public String getChannelCode() {
        if (channelCode == null) {
            return "";
        }
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getMaxDayPV() {
        return maxDayPV;
    }

    public void setMaxDayPV(int maxDayPV) {
        this.maxDayPV = maxDayPV;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    /**
     * May return null, unlike the String and List getters, so callers must check before reading
     * getImage() or getUrl().
     */
    public LoanActivityBOBean getLoanActivityBO() {
        return loanActivityBO;
    }

    public void setLoanActivityBO(LoanActivityBOBean loanActivityBO) {
        this.loanActivityBO = loanActivityBO;
    }

    public String getShowCollect() {
        if (showCollect == null) {
            return "";
        }
        return showCollect;
    }

    public void setShowCollect(String showCollect) {
        this.showCollect = showCollect;
    }

    public int getLoanSpeed() {
        return loanSpeed;
    }

    public void setLoanSpeed(int loanSpeed) {
        this.loanSpeed = loanSpeed;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLoanTermMax() {
        return loanTermMax;
    }

    public void setLoanTermMax(int loanTermMax) {
        this.loanTermMax = loanTermMax;
    }

    public String getLogo() {
        if (logo == null) {
            return "";
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFlowImage() {
        if (flowImage == null) {
            return "";
        }
        return flowImage;
    }

    public void setFlowImage(String flowImage) {
        this.flowImage = flowImage;
    }

    /**
     * When the field is null, each call builds a new empty ArrayList that is never stored. Adding
     * items to that returned list has no effect on the bean, and two calls return different list
     * objects.
     */
    public List<MaterialMsgBOListBean> getMaterialMsgBOList() {
        if (materialMsgBOList == null) {
            return new ArrayList<>();
        }
        return materialMsgBOList;
    }

    /**
     * Stores the given reference directly. A later change to the caller's list shows up through
     * getMaterialMsgBOList(), and passing null brings back the empty-list fallback.
     */
    public void setMaterialMsgBOList(List<MaterialMsgBOListBean> materialMsgBOList) {
        this.materialMsgBOList = materialMsgBOList;
    }

    /**
     * When set, the stored list itself is returned, so changes made through it change this bean.
     * When unset, a new, unlinked empty list is returned.
     */
    public List<String> getLoanTagList() {
        if (loanTagList == null) {
            return new ArrayList<>();
        }
        return loanTagList;
    }

    public void setLoanTagList(List<String> loanTagList) {
        this.loanTagList = loanTagList;
    }

    public List<String> getFlowList() {
        if (flowList == null) {
            return new ArrayList<>();
        }
        return flowList;
    }

    public void setFlowList(List<String> flowList) {
        this.flowList = flowList;
    }

    /**
     * Same fallback as the other list getters: a non-null field is shared with the caller, and a
     * null field yields a new empty list on each call.
     */
    public List<LoanItemListBean> getLoanItemList() {
        if (loanItemList == null) {
            return new ArrayList<>();
        }
        return loanItemList;
    }

    public void setLoanItemList(List<LoanItemListBean> loanItemList) {
        this.loanItemList = loanItemList;
    }

    public List<String> getRequirementList() {
        if (requirementList == null) {
            return new ArrayList<>();
        }
        return requirementList;
    }

    public void setRequirementList(List<String> requirementList) {
        this.requirementList = requirementList;
    }

    /**
     * Returns the live stored list when present, otherwise a new empty list that is not kept.
     */
    public List<LoanAmountItemListBean> getLoanAmountItemList() {
        if (loanAmountItemList == null) {
            return new ArrayList<>();
        }
        return loanAmountItemList;
    }

    public void setLoanAmountItemList(List<LoanAmountItemListBean> loanAmountItemList) {
        this.loanAmountItemList = loanAmountItemList;
    }

    /**
     * Same null handling as the other list getters; elements inside the list are returned as
     * stored and may themselves hold null fields.
     */
    public List<InterlocutionMsgObjBean> getInterlocutionMsgBOList() {
        if (interlocutionMsgBOList == null) {
            return new ArrayList<>();
        }
        return interlocutionMsgBOList;
    }

    public void setInterlocutionMsgBOList(List<InterlocutionMsgObjBean> interlocutionMsgBOList) {
        this.interlocutionMsgBOList = interlocutionMsgBOList;
    }


    /**
     * Item type for materialMsgBOList. Its getters return fields as stored, so an unset icon, name
     * or value comes back as null rather than "".
     */
    public static class MaterialMsgBOListBean implements Serializable {

        private String icon;
        private String name;
        private String value;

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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Name and value pair used for loanItemList. Unlike the outer class, it has no empty-string
     * fallback, so either getter may return null.
     */
    public static class LoanItemListBean implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Has the same shape as LoanItemListBean but is a separate type, so a list of one cannot be
     * passed to the setter for the other.
     */
    public static class LoanAmountItemListBean implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Question and answer pair held in interlocutionMsgBOList. Both fields are independent and
     * either may be null.
     */
    public static class InterlocutionMsgObjBean implements Serializable {

        private String answer;
        private String ask;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAsk() {
            return ask;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }
    }

    /**
     * Nested type returned by getLoanActivityBO; image and url are returned exactly as set, with
     * null possible for each.
     */
    public static class LoanActivityBOBean implements Serializable {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Separate from the outer class's url field, and unlike getUrl there, this returns null
         * when unset.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
