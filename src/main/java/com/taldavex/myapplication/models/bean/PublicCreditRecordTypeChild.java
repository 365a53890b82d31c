package com.taldavex.myapplication.models.bean;

public class PublicCreditRecordTypeChild {
    private String child;
    private String name;
    private String value;

    public String getChild() {
        return child;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
