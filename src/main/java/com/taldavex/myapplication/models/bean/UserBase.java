package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class UserBase implements Serializable {
    private String address;
    private int addressId;
    private String company;
    private int education;
    private String flowId;
    private int id;
    private String idCard;
    private String img1;
    private String img2;
    private String img3;
    private int marriage;
    private String name;
    private String phone;
    private String qq;
    private int userInfoId;
    private String workTelephone;

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getCompany() {
        return company;
    }

    public int getEducation() {
        return education;
    }

    public String getFlowId() {
        return flowId;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public int getMarriage() {
        return marriage;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getWorkTelephone() {
        return workTelephone;
    }
}
