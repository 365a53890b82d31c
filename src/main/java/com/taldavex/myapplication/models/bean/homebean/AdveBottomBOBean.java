package com.taldavex.myapplication.models.bean.homebean;

public class AdveBottomBOBean {
}
