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

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Banks sort by their index letter, so SelectBankActivity can group them under it. */
    @Override
    public int compareTo(BankBean other) {
        return getIndex().compareTo(other.getIndex());
    }
}
