package com.torrizo.app.loansdklib.location;

/**
 * A located place as the host's location client reports it.
 */
public class U51LocationData {

    private String province;
    private String city;
    private double latitude;
    private double longitude;

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Province and city (a city that is its own province once); "" without a city. */
    public String getAddress() {
        if (city == null || city.isEmpty()) {
            return "";
        }
        return province == null || city.startsWith(province) || province.startsWith(city) ? city : province + city;
    }
}
