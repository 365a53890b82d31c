/*
 * Extends BaseCreditAffect with two CreditElement slots, element_geren and element_jigou, each set
 * on its own and null until set.
 */
package com.taldavex.myapplication.models.bean;

/**
 * 信用报告
 * 查询记录
 *
 */
public class CreditAffectCXJL extends BaseCreditAffect{

    /**
     * 个人
     */
    private CreditElement element_geren;

    /**
     * 机构
     */
    private CreditElement element_jigou;

    /**
     * Returns the stored reference itself, not a copy.
     */
    public CreditElement getElement_geren() {
        return element_geren;
    }

    public void setElement_geren(CreditElement element_geren) {
        this.element_geren = element_geren;
    }

    public CreditElement getElement_jigou() {
        return element_jigou;
    }

    public void setElement_jigou(CreditElement element_jigou) {
        this.element_jigou = element_jigou;
    }

}
