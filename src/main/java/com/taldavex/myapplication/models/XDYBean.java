package com.taldavex.myapplication.models;

public class XDYBean {
    private String card;
    private String city;
    private String comAddress;
    private String comName;
    private String name;
    private String officerUserId;
    private String phoneNumber;
    private String photo;
    private String workingTime;

    public String getCard() {
        return card;
    }

    public String getCity() {
        return city;
    }

    public String getComAddress() {
        return comAddress;
    }

    public String getComName() {
        return comName;
    }

    public String getName() {
        return name;
    }

    public String getOfficerUserId() {
        return officerUserId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public String getWorkingTime() {
        return workingTime;
    }
}
