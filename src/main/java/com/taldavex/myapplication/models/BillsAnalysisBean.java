/*
 * Holds paging counters, notice and push texts, several URLs, display and push flags, a list of
 * bill entries and a list of default image strings. Every field is private with a get/set pair
 * that reads or writes it directly, and nothing is computed or checked across fields. The nested
 * BillListBean, with its ItemListBean and OverdueTipBOBean, forms a three-level tree: a bill, its
 * display items and an overdue tip, in the same plain get/set style.
 */
package com.taldavex.myapplication.models;

import java.util.List;

public class BillsAnalysisBean {

    private String displayRule;
    private String interactionContent;
    private String interactionMode;
    private String noticeContent;
    private String noticeMark;
    /**
     * Stored as given; this class never computes or checks a digest over noticeContent, so keeping
     * the two in step is up to whoever sets them.
     */
    private String noticeMd5;
    /**
     * pageIndex, pageSize, totalCount and totalPage are independent ints that default to 0, and
     * none is derived from the others. For example, totalCount 45 with pageSize 10 fits totalPage
     * 5 by ceiling division, but setting totalCount alone leaves totalPage unchanged.
     */
    private int pageIndex;
    private int pageSize;
    private String pushText;
    private String reportUrl;
    private int totalCount;
    private int totalPage;
    /**
     * The update, add and apply URLs are plain Strings, never built or validated here, and null
     * until set.
     */
    private String updateBillUrl;
    private String updateCreditUrl;
    private String addCreditUrl;
    /**
     * displayMode and pushStatus are primitives that read as false until set, so an unset flag
     * cannot be told from an explicit false.
     */
    private boolean displayMode;
    private boolean pushStatus;
    private String addBillUrl;
    private String applyCardUrl;
    /**
     * Null until setBillList is called; its elements are MoxieUpdateProgressBean objects.
     */
    private List<MoxieUpdateProgressBean> billList;
    /**
     * Null until set; holds image strings only, with no loading or checking here.
     */
    private List<String> defaultImgList;

    public String getAddBillUrl() {
        return addBillUrl;
    }

    public void setAddBillUrl(String addBillUrl) {
        this.addBillUrl = addBillUrl;
    }

    public String getAddCreditUrl() {
        return addCreditUrl;
    }

    public void setAddCreditUrl(String addCreditUrl) {
        this.addCreditUrl = addCreditUrl;
    }

    public String getApplyCardUrl() {
        return applyCardUrl;
    }

    public void setApplyCardUrl(String applyCardUrl) {
        this.applyCardUrl = applyCardUrl;
    }

    /**
     * The "is" prefix on a boolean getter makes the bean property name "displayMode".
     */
    public boolean isDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
    }

    public String getDisplayRule() {
        return displayRule;
    }

    public void setDisplayRule(String displayRule) {
        this.displayRule = displayRule;
    }

    public String getInteractionContent() {
        return interactionContent;
    }

    public void setInteractionContent(String interactionContent) {
        this.interactionContent = interactionContent;
    }

    public String getInteractionMode() {
        return interactionMode;
    }

    public void setInteractionMode(String interactionMode) {
        this.interactionMode = interactionMode;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeMark() {
        return noticeMark;
    }

    public void setNoticeMark(String noticeMark) {
        this.noticeMark = noticeMark;
    }

    public String getNoticeMd5() {
        return noticeMd5;
    }

    public void setNoticeMd5(String noticeMd5) {
        this.noticeMd5 = noticeMd5;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getPushText() {
        return pushText;
    }

    public void setPushText(String pushText) {
        this.pushText = pushText;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getUpdateBillUrl() {
        return updateBillUrl;
    }

    public void setUpdateBillUrl(String updateBillUrl) {
        this.updateBillUrl = updateBillUrl;
    }

    public String getUpdateCreditUrl() {
        return updateCreditUrl;
    }

    public void setUpdateCreditUrl(String updateCreditUrl) {
        this.updateCreditUrl = updateCreditUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this bean.
     */
    public List<MoxieUpdateProgressBean> getBillList() {
        return billList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setBillList(List<MoxieUpdateProgressBean> billList) {
        this.billList = billList;
    }

    /**
     * Returns the stored reference, which is null if setDefaultImgList was never called.
     */
    public List<String> getDefaultImgList() {
        return defaultImgList;
    }

    public void setDefaultImgList(List<String> defaultImgList) {
        this.defaultImgList = defaultImgList;
    }

    /**
     * Describes one bill: text fields for names, card details, reminders and tips, four boolean
     * flags, a bill-level overdue tip, and lists of display items and tip messages, all set and
     * read directly.
     */
    public static class BillListBean {

        private String billName;
        private String billType;
        private String card;
        private String cardArrayText;
        private String cardOwner;
        private String deleteRemindText;
        private String icon;
        private String id;
        private String improtType;
        private String repayMode;
        private String status;
        private String detailRepayDay;
        private String loanBillUpdate;
        private String mailBillTip;
        private String adviseMsg;
        /**
         * hasReplyment, hasSplitLine, hasLetterCredit and adviseUpdate read as false until their
         * setters run.
         */
        private boolean hasReplyment;
        private boolean hasSplitLine;
        private boolean hasLetterCredit;
        private boolean adviseUpdate;
        private String letterCreditIcon;
        private String letterCreditTip;
        /**
         * Uses the same OverdueTipBOBean type as each item's overdueTipBO, so the bill-level tip
         * and the item-level tips share one shape of content plus type.
         */
        private ItemListBean.OverdueTipBOBean billBasicOverdueTipBO;
        private List<ItemListBean> itemList;
        private List<ItemTipMsg> tipMsgList;

        public boolean isAdviseUpdate() {
            return adviseUpdate;
        }

        public void setAdviseUpdate(boolean adviseUpdate) {
            this.adviseUpdate = adviseUpdate;
        }

        /**
         * The getter joins "is" to the field name, so the bean property reads "hasReplyment".
         */
        public boolean isHasReplyment() {
            return hasReplyment;
        }

        public void setHasReplyment(boolean hasReplyment) {
            this.hasReplyment = hasReplyment;
        }

        public boolean isHasSplitLine() {
            return hasSplitLine;
        }

        public void setHasSplitLine(boolean hasSplitLine) {
            this.hasSplitLine = hasSplitLine;
        }

        public boolean isHasLetterCredit() {
            return hasLetterCredit;
        }

        public void setHasLetterCredit(boolean hasLetterCredit) {
            this.hasLetterCredit = hasLetterCredit;
        }

        public String getLetterCreditIcon() {
            return letterCreditIcon;
        }

        public void setLetterCreditIcon(String letterCreditIcon) {
            this.letterCreditIcon = letterCreditIcon;
        }

        public String getLetterCreditTip() {
            return letterCreditTip;
        }

        public void setLetterCreditTip(String letterCreditTip) {
            this.letterCreditTip = letterCreditTip;
        }

        public String getDetailRepayDay() {
            return detailRepayDay;
        }

        public void setDetailRepayDay(String detailRepayDay) {
            this.detailRepayDay = detailRepayDay;
        }

        public String getLoanBillUpdate() {
            return loanBillUpdate;
        }

        public void setLoanBillUpdate(String loanBillUpdate) {
            this.loanBillUpdate = loanBillUpdate;
        }

        public String getBillName() {
            return billName;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getCardArrayText() {
            return cardArrayText;
        }

        public void setCardArrayText(String cardArrayText) {
            this.cardArrayText = cardArrayText;
        }

        public String getCardOwner() {
            return cardOwner;
        }

        public void setCardOwner(String cardOwner) {
            this.cardOwner = cardOwner;
        }

        public String getDeleteRemindText() {
            return deleteRemindText;
        }

        public void setDeleteRemindText(String deleteRemindText) {
            this.deleteRemindText = deleteRemindText;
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

        public String getImprotType() {
            return improtType;
        }

        public void setImprotType(String improtType) {
            this.improtType = improtType;
        }

        public String getRepayMode() {
            return repayMode;
        }

        public void setRepayMode(String repayMode) {
            this.repayMode = repayMode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdviseMsg() {
            return adviseMsg;
        }

        public void setAdviseMsg(String adviseMsg) {
            this.adviseMsg = adviseMsg;
        }

        public String getMailBillTip() {
            return mailBillTip;
        }

        public void setMailBillTip(String mailBillTip) {
            this.mailBillTip = mailBillTip;
        }

        /**
         * Returns the stored list reference, not a copy; null until setItemList is called.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public ItemListBean.OverdueTipBOBean getBillBasicOverdueTipBO() {
            return billBasicOverdueTipBO;
        }

        /**
         * Stores the reference, so passing one OverdueTipBOBean here and to an item makes both
         * share the same object.
         */
        public void setBillBasicOverdueTipBO(ItemListBean.OverdueTipBOBean billBasicOverdueTipBO) {
            this.billBasicOverdueTipBO = billBasicOverdueTipBO;
        }

        public List<ItemTipMsg> getTipMsgList() {
            return tipMsgList;
        }

        public void setTipMsgList(List<ItemTipMsg> tipMsgList) {
            this.tipMsgList = tipMsgList;
        }

        /**
         * One display item: color, status, text, unit and value, all as Strings, plus an optional
         * overdue tip that stays null until set.
         */
        public static class ItemListBean {

            /**
             * Color is kept as text; this class does no color parsing.
             */
            private String itemColor;
            private String itemStatus;
            private String itemText;
            private String itemUnit;
            /**
             * Even a numeric value is a String here, so callers that calculate with it must parse
             * it themselves.
             */
            private String itemValue;
            private OverdueTipBOBean overdueTipBO;

            public String getItemColor() {
                return itemColor;
            }

            public void setItemColor(String itemColor) {
                this.itemColor = itemColor;
            }

            public String getItemStatus() {
                return itemStatus;
            }

            public void setItemStatus(String itemStatus) {
                this.itemStatus = itemStatus;
            }

            public String getItemText() {
                return itemText;
            }

            public void setItemText(String itemText) {
                this.itemText = itemText;
            }

            public String getItemUnit() {
                return itemUnit;
            }

            public void setItemUnit(String itemUnit) {
                this.itemUnit = itemUnit;
            }

            public String getItemValue() {
                return itemValue;
            }

            public void setItemValue(String itemValue) {
                this.itemValue = itemValue;
            }

            public OverdueTipBOBean getOverdueTipBO() {
                return overdueTipBO;
            }

            public void setOverdueTipBO(OverdueTipBOBean overdueTipBO) {
                this.overdueTipBO = overdueTipBO;
            }

            /**
             * Two Strings, content and type; both are null until set, and type is not checked
             * against any set of values.
             */
            public static class OverdueTipBOBean {

                private String content;
                private String type;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
