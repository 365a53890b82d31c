/*
 * Holds a list of ProductMsgDetail items, given at construction and replaceable through its
 * setter.
 */
package com.taldavex.myapplication.models.bean.newCommunityBean;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class AdvertMsgList {

    private List<ProductMsgDetail> msgList;

    /**
     * Keeps the caller's list reference itself, not a copy, so later changes to that list show
     * through getMsgList.
     */
    public AdvertMsgList(List<ProductMsgDetail> msgList) {
        this.msgList = msgList;
    }

    public List<ProductMsgDetail> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<ProductMsgDetail> msgList) {
        this.msgList = msgList;
    }
}
