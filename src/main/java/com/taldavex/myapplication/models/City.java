package com.taldavex.myapplication.models;

import java.io.Serializable;

public class City implements Serializable {
    private int areaId;
    private int id;
    private String name;
    private String pinyin;
    private int provinceId;
    private String shortName;

    public City() {
    }

    public City(int id, String name, String pinyin, String shortName, int areaId, int provinceId) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.shortName = shortName;
        this.areaId = areaId;
        this.provinceId = provinceId;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getProvinceId() {
        return provinceId;
    }
}
