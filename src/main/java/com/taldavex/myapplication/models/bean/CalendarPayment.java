package com.taldavex.myapplication.models.bean;

public class CalendarPayment {

    public static class ListBean {
    }
}
