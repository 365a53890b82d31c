package com.taldavex.myapplication.models.bean;

public class BankInfoBean {
}
