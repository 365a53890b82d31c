package com.taldavex.myapplication.models.bean;

public class BbsMenu {

    public static class MenuSecond {
    }
}
