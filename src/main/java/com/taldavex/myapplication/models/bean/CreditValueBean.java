/*
 * Holds an amount with its caption, description and suggestion, plus a list of rate entries of the
 * nested UserRateListBean type. Every String getter here returns an empty string in place of null,
 * and the list getter returns an empty list in place of null, so readers never receive null from
 * them. Setters still store null as given, so callers cannot tell an absent value from an empty
 * one.
 */
package com.taldavex.myapplication.models.bean;

import java.util.ArrayList;
import java.util.List;

public class CreditValueBean {

    private String amount;
    private String amountText;
    private String desc;
    private String suggest;
    private List<UserRateListBean> userRateList;

    /**
     * Returns "" when amount was never set or was set to null. For example, after setAmount(null),
     * getAmount().length() is 0 rather than throwing.
     */
    public String getAmount() {
        if (amount == null)
            return "";
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountText() {
        if (amountText == null)
            return "";
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getSuggest() {
        if (suggest == null)
            return "";
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getDesc() {
        if (desc == null)
            return "";
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * When the field is null, a new ArrayList is built on each call and not stored. Elements added
     * to that returned list are lost, and two calls return different objects. When the field is
     * set, the stored list itself is returned, so changes to it persist.
     */
    public List<UserRateListBean> getUserRateList() {
        if (userRateList == null)
            return new ArrayList<UserRateListBean>();
        return userRateList;
    }

    /**
     * Keeps the given list reference without copying, so later changes to the caller's list show
     * through getUserRateList.
     */
    public void setUserRateList(List<UserRateListBean> userRateList) {
        this.userRateList = userRateList;
    }


    /**
     * One rate entry. As in the outer class, each String getter maps null to "", so callers can
     * use the values without null checks.
     */
    public static class UserRateListBean {

        private String button;
        private int lordCount;
        private String content;
        private String color;
        private String icon;
        private String relation;
        private String secSubtitle;
        private String firstSubtitle;
        private String subtitle;
        private String tip;
        private String title;
        private String type;
        private String dotId;
        private String openParameter;

        public String getOpenParameter() {
            if (openParameter == null)
                return "";
            return openParameter;
        }

        public void setOpenParameter(String openParameter) {
            this.openParameter = openParameter;
        }

        public String getButton() {
            if (button == null)
                return "";
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getDotId() {
            if (dotId == null)
                return "";
            return dotId;
        }

        public void setDotId(String dotId) {
            this.dotId = dotId;
        }

        public String getColor() {
            if (color == null)
                return "";
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            if (icon == null)
                return "";
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFirstSubtitle() {
            if (firstSubtitle == null)
                return "";
            return firstSubtitle;
        }

        public void setFirstSubtitle(String firstSubtitle) {
            this.firstSubtitle = firstSubtitle;
        }


        /**
         * lordCount is a primitive int, so it needs no null check and reads as 0 when never set.
         */
        public int getLordCount() {
            return lordCount;
        }

        public void setLordCount(int lordCount) {
            this.lordCount = lordCount;
        }

        public String getTip() {
            if (tip == null)
                return "";
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTitle() {
            if (title == null)
                return "";
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            if (type == null)
                return "";
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            if (content == null)
                return "";
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRelation() {
            if (relation == null)
                return "";
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getSecSubtitle() {
            if (secSubtitle == null)
                return "";
            return secSubtitle;
        }

        public void setSecSubtitle(String secSubtitle) {
            this.secSubtitle = secSubtitle;
        }

        public String getSubtitle() {
            if (subtitle == null)
                return "";
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
