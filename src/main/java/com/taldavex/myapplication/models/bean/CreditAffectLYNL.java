/*
 * Extends BaseCreditAffect with two CreditElement slots, element_yuqidaizhang and
 * element_gonggongjilu; each setter stores the given reference, and each getter returns it or null
 * until set.
 */
package com.taldavex.myapplication.models.bean;

/**
 *  信用报告
 *  履约能力
 */
public class CreditAffectLYNL extends BaseCreditAffect{

    /**
     * 逾期贷账
     */
    private CreditElement element_yuqidaizhang;

    /**
     * 公共纪录
     */
    private CreditElement element_gonggongjilu;

    public CreditElement getElement_gonggongjilu() {
        return element_gonggongjilu;
    }

    public void setElement_gonggongjilu(CreditElement element_gonggongjilu) {
        this.element_gonggongjilu = element_gonggongjilu;
    }

    /**
     * Returns the same object that was passed to the setter, so changes made through it show in
     * this instance.
     */
    public CreditElement getElement_yuqidaizhang() {
        return element_yuqidaizhang;
    }

    public void setElement_yuqidaizhang(CreditElement element_yuqidaizhang) {
        this.element_yuqidaizhang = element_yuqidaizhang;
    }

}
