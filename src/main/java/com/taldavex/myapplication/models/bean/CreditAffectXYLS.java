/*
 * Extends BaseCreditAffect with two CreditElement slots, element_xinzhanghu and element_zhangling,
 * which are set independently and are null until set.
 */
package com.taldavex.myapplication.models.bean;

/**
 * 信用报告
 * 信用历史
 */
public class CreditAffectXYLS extends BaseCreditAffect {

    /**
     * 新账户信息
     */
    private CreditElement element_xinzhanghu;

    /**
     * 账龄
     */
    private CreditElement element_zhangling;

    public CreditElement getElement_xinzhanghu() {
        return element_xinzhanghu;
    }

    public void setElement_xinzhanghu(CreditElement element_xinzhanghu) {
        this.element_xinzhanghu = element_xinzhanghu;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it affect this instance.
     */
    public CreditElement getElement_zhangling() {
        return element_zhangling;
    }

    public void setElement_zhangling(CreditElement element_zhangling) {
        this.element_zhangling = element_zhangling;
    }
}
