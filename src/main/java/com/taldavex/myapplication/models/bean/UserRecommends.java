package com.taldavex.myapplication.models.bean;

import com.taldavex.myapplication.models.bean.wealthBean.DetailBean;

import java.util.List;

public class UserRecommends {
    private List<DetailBean.DataBean> data;
    private String msg;
    private boolean flag;

    public List<DetailBean.DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFlag() {
        return flag;
    }
}
