/*
 * Holds a list of ProductMsgDetail items in productMsgBOList; it extends only Object and has no
 * status fields of its own.
 */
package com.taldavex.myapplication.models.bean.wealthBean;

import java.util.List;

public class CreditAnalyzeLoanBean {

    private List<ProductMsgDetail> productMsgBOList;

    public List<ProductMsgDetail> getProductMsgBOList() {
        return productMsgBOList;
    }

    public void setProductMsgBOList(List<ProductMsgDetail> productMsgBOList) {
        this.productMsgBOList = productMsgBOList;
    }

}
