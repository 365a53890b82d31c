/*
 * Serializable holder for five affectedElement_ values, each typed as Object, so any value can be
 * stored and readers must cast it back. The accessors appear in a different order from the fields,
 * but each pair only stores and returns its own field.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

/**
 * 影响范围
 *
 */
public class CreditAffectElement implements Serializable{

    /**
     * 信用种类
     */
    private Object affectedElement_Xinyongzhonglei;
    /**
     * 信贷能力
     */
    private Object affectedElement_Xindainengli;
    /**
     * 履行能力
     */
    private Object affectedElement_Luxingnengli;
    /**
     * 查询历史
     */
    private Object affectedElement_Chaxunlilu;
    /**
     * 信用历史
     */
    private Object affectedElement_Xinyonglishi;

    /**
     * Because the fields are typed as Object, serialising an instance succeeds only if every
     * non-null stored value is itself Serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    public Object getAffectedElement_Chaxunlilu() {
        return affectedElement_Chaxunlilu;
    }

    /**
     * Accepts any value, including null or a mismatched type, with no check; errors surface only
     * when a reader casts the value.
     */
    public void setAffectedElement_Chaxunlilu(Object affectedElement_Chaxunlilu) {
        this.affectedElement_Chaxunlilu = affectedElement_Chaxunlilu;
    }

    public Object getAffectedElement_Luxingnengli() {
        return affectedElement_Luxingnengli;
    }

    public void setAffectedElement_Luxingnengli(Object affectedElement_Luxingnengli) {
        this.affectedElement_Luxingnengli = affectedElement_Luxingnengli;
    }

    public Object getAffectedElement_Xindainengli() {
        return affectedElement_Xindainengli;
    }

    public void setAffectedElement_Xindainengli(Object affectedElement_Xindainengli) {
        this.affectedElement_Xindainengli = affectedElement_Xindainengli;
    }

    public Object getAffectedElement_Xinyonglishi() {
        return affectedElement_Xinyonglishi;
    }

    public void setAffectedElement_Xinyonglishi(Object affectedElement_Xinyonglishi) {
        this.affectedElement_Xinyonglishi = affectedElement_Xinyonglishi;
    }

    public Object getAffectedElement_Xinyongzhonglei() {
        return affectedElement_Xinyongzhonglei;
    }

    public void setAffectedElement_Xinyongzhonglei(Object affectedElement_Xinyongzhonglei) {
        this.affectedElement_Xinyongzhonglei = affectedElement_Xinyongzhonglei;
    }
}
