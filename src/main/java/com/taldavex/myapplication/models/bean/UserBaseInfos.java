package com.taldavex.myapplication.models.bean;

public class UserBaseInfos {
    private String cardId;
    private String confirmFlag;
    private String education;
    private String housingSituation;
    private String id;
    private int monthlyIncome;
    private String userName;
    private String vehicleCondition;
    private String workNature;
    private String workingLife;

    public String getCardId() {
        return cardId;
    }

    public String getConfirmFlag() {
        return confirmFlag;
    }

    public String getEducation() {
        return education;
    }

    public String getHousingSituation() {
        return housingSituation;
    }

    public String getId() {
        return id;
    }

    public int getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehicleCondition() {
        return vehicleCondition;
    }

    public String getWorkNature() {
        return workNature;
    }

    public String getWorkingLife() {
        return workingLife;
    }
}
