package com.taldavex.myapplication.models.bean.wealthBean;

public class ProductMsgDetail {

    public static class InterlocutionMsgObjBean {
    }

    public static class MaterialObjBean {
    }
}
