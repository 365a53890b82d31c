package com.taldavex.myapplication.models;

public class ServiceClassifyAndChoice {

    public static class ClassifyListBean {
    }

    public static class ChoiceListBean {
    }
}
