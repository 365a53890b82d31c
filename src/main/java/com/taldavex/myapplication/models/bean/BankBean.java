package com.taldavex.myapplication.models.bean;

public class BankBean implements Comparable<BankBean> {
    private String abbr;
    private String id;
    private String index;
    private String logoUrl;
    private String name;

    public String getAbbr() {
        return abbr;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    /** Banks sort by their index letter, so SelectBankActivity can group them under it. */
    @Override
    public int compareTo(BankBean other) {
        return getIndex().compareTo(other.getIndex());
    }
}
