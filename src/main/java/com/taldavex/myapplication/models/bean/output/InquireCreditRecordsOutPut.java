/*
 * Holds five separate lists of InQuire records, one per suffix after inquireDetailList_, each with
 * a getter and setter that pass the list reference through unchanged. Unlike most outputs here it
 * extends nothing and implements Serializable itself, so serializing it also needs the list
 * elements to be serializable.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.InQuire;

import java.io.Serializable;
import java.util.List;

public class InquireCreditRecordsOutPut implements Serializable {
    private List<InQuire> inquireDetailList_geren;

    private List<InQuire> inquireDetailList_danbao;

    private List<InQuire> inquireDetailList_daihuoguanli;

    private List<InQuire> inquireDetailList_daihoushenpi;

    /**
     * These accessors come before their field's declaration, which Java allows because fields are
     * class members, not local variables.
     */
    public List<InQuire> getInquireDetailList_xinyongka() {
        return inquireDetailList_xinyongka;
    }

    public void setInquireDetailList_xinyongka(List<InQuire> inquireDetailList_xinyongka) {
        this.inquireDetailList_xinyongka = inquireDetailList_xinyongka;
    }

    /**
     * The fifth list is null, not empty, until set, so code that iterates it has to check first.
     */
    private List<InQuire> inquireDetailList_xinyongka;

    public List<InQuire> getInquireDetailList_daihoushenpi() {
        return inquireDetailList_daihoushenpi;
    }

    public void setInquireDetailList_daihoushenpi(List<InQuire> inquireDetailList_daihoushenpi) {
        this.inquireDetailList_daihoushenpi = inquireDetailList_daihoushenpi;
    }

    public List<InQuire> getInquireDetailList_daihuoguanli() {
        return inquireDetailList_daihuoguanli;
    }

    public void setInquireDetailList_daihuoguanli(List<InQuire> inquireDetailList_daihuoguanli) {
        this.inquireDetailList_daihuoguanli = inquireDetailList_daihuoguanli;
    }

    public List<InQuire> getInquireDetailList_danbao() {
        return inquireDetailList_danbao;
    }

    public void setInquireDetailList_danbao(List<InQuire> inquireDetailList_danbao) {
        this.inquireDetailList_danbao = inquireDetailList_danbao;
    }

    public List<InQuire> getInquireDetailList_geren() {
        return inquireDetailList_geren;
    }

    public void setInquireDetailList_geren(List<InQuire> inquireDetailList_geren) {
        this.inquireDetailList_geren = inquireDetailList_geren;
    }
}
