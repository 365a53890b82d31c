package com.taldavex.myapplication.models.bean.homebean;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class LargeLoanProductBOListBean {
    private List<ProductMsgDetail> dataList;
    private String presentation;
    private String title;
    private String type;

    public List<ProductMsgDetail> getDataList() {
        return dataList;
    }

    public String getPresentation() {
        return presentation;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
