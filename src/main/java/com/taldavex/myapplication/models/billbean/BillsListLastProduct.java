package com.taldavex.myapplication.models.billbean;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

public class BillsListLastProduct {
    private ProductMsgDetail productMsgDetailBO;

    public ProductMsgDetail getProductMsgDetailBO() {
        return productMsgDetailBO;
    }
}
