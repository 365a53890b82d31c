package com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans;

import java.io.Serializable;

public class ShebaoListBean implements Serializable {
    private int accountID;
    private String cityCode;
    private String idCardNo;
    private String lastUpdateTime;
    private String realName;
    private String shebaoId;
    private String stateName;

    public int getAccountID() {
        return accountID;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getRealName() {
        return realName;
    }

    public String getShebaoId() {
        return shebaoId;
    }

    public String getStateName() {
        return stateName;
    }
}
