/*
 * Extends BaseCreditAffect with three CreditElement slots, element_fangdai, element_xinyongka and
 * element_qita, each set on its own and null until set.
 */
package com.taldavex.myapplication.models.bean;

/**
 * 信用报告
 * 信用种类
 */
public class CreditAffectXYZL extends BaseCreditAffect {

    /**
     * 房贷
     */
    private CreditElement element_fangdai;
    /**
     * 信用卡
     */
    private CreditElement element_xinyongka;
    /**
     * 其他
     */
    private CreditElement element_qita;

    public CreditElement getElement_fangdai() {
        return element_fangdai;
    }

    public void setElement_fangdai(CreditElement element_fangdai) {
        this.element_fangdai = element_fangdai;
    }

    /**
     * The accessors are grouped out of field order; this has no effect on behaviour, and each pair
     * reads and writes only its own field.
     */
    public CreditElement getElement_qita() {
        return element_qita;
    }

    public void setElement_qita(CreditElement element_qita) {
        this.element_qita = element_qita;
    }

    public CreditElement getElement_xinyongka() {
        return element_xinyongka;
    }

    public void setElement_xinyongka(CreditElement element_xinyongka) {
        this.element_xinyongka = element_xinyongka;
    }
}
