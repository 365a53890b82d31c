package com.lanmevel.uamodule.bean;

/**
 * The city the user is in, as the app located it.
 */
public class UaCity {
    private int cityId;
    private String cityName;
    private int provinceId;
    private String proviceName;
    private double longitude;
    private double latitude;
    private int areaId;

    public UaCity(int cityId, String cityName, int provinceId, String proviceName, double longitude, double latitude, int areaId) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.provinceId = provinceId;
        this.proviceName = proviceName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.areaId = areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProviceName() {
        return proviceName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getAreaId() {
        return areaId;
    }
}
