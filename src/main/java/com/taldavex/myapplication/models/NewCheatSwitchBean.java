package com.taldavex.myapplication.models;

public class NewCheatSwitchBean {

    public static class DataBean {
    }

    public static class ResultBean {
    }
}
