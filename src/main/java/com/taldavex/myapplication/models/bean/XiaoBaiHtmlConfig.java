package com.taldavex.myapplication.models.bean;

public class XiaoBaiHtmlConfig {

    public static class UrlConfig_xiaobaiBean {
    }
}
