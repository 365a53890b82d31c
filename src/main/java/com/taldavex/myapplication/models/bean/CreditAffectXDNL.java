/*
 * Extends BaseCreditAffect with three CreditElement slots, element_fuzhai, element_xinyongkashiy
 * and element_xinyongkazonge, each null until set.
 */
package com.taldavex.myapplication.models.bean;

/**
 *  信用报告
 *  信贷能力
 */
public class CreditAffectXDNL extends BaseCreditAffect{

    /**
     * 负债
     */
    private CreditElement element_fuzhai;

    /**
     * 信用卡已使用额度
     */
    private CreditElement element_xinyongkashiy;

    /**
     * 信用卡总额度
     */
    private CreditElement element_xinyongkazonge;

    public CreditElement getElement_fuzhai() {
        return element_fuzhai;
    }

    public void setElement_fuzhai(CreditElement element_fuzhai) {
        this.element_fuzhai = element_fuzhai;
    }

    /**
     * element_xinyongkashiy and element_xinyongkazonge are stored as independent objects; the
     * class neither compares them nor derives one from the other, so setting one leaves the other
     * unchanged.
     */
    public CreditElement getElement_xinyongkashiy() {
        return element_xinyongkashiy;
    }

    public void setElement_xinyongkashiy(CreditElement element_xinyongkashiy) {
        this.element_xinyongkashiy = element_xinyongkashiy;
    }

    public CreditElement getElement_xinyongkazonge() {
        return element_xinyongkazonge;
    }

    public void setElement_xinyongkazonge(CreditElement element_xinyongkazonge) {
        this.element_xinyongkazonge = element_xinyongkazonge;
    }
}
