package com.taldavex.myapplication.models;

import java.io.Serializable;

public class SWCity implements Serializable {
    private String cityCode;
    private String cityName;
    private String cityPinyin;
    private String province;
    private String provinceCode;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }
}
