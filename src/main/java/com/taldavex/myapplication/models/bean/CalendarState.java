package com.taldavex.myapplication.models.bean;

public class CalendarState {
    private String pushSwitch;

    public String getPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(String pushSwitch) {
        this.pushSwitch = pushSwitch;
    }
}
