/*
 * Wraps a list of MoxieUpdataBean entries together with an import-type string and an auto-list
 * flag, all through plain accessors with no logic.
 */
package com.taldavex.myapplication.models.bean;

import java.util.List;

public class BillUserMsgBean {
    private List<MoxieUpdataBean> billUserMsgVOList;
    private String improtType;
    private boolean isAutoList;

    public String getImprotType() {
        return improtType;
    }

    public void setImprotType(String improtType) {
        this.improtType = improtType;
    }

    /**
     * The accessors are named isAutoList and setAutoList for the boolean field isAutoList, so
     * JavaBeans tools see the property as autoList.
     */
    public boolean isAutoList() {
        return isAutoList;
    }

    public void setAutoList(boolean autoList) {
        isAutoList = autoList;
    }

    public List<MoxieUpdataBean> getBillUserMsgVOList() {
        return billUserMsgVOList;
    }

    public void setBillUserMsgVOList(List<MoxieUpdataBean> billUserMsgVOList) {
        this.billUserMsgVOList = billUserMsgVOList;
    }
}
