package com.taldavex.myapplication.models.bean.webbean;

public class MobileRiskBean {
}
