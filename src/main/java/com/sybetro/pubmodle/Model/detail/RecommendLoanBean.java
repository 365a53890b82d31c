/*
 * Holds a list of product detail beans with plain accessors. Unlike the other detail beans it is
 * not Serializable, and its list may be null.
 */
package com.sybetro.pubmodle.Model.detail;

import com.sybetro.pubmodle.newDetail.ProductMsgDetailBOBean;

import java.util.List;

public class RecommendLoanBean {

    private List<ProductMsgDetailBOBean> productMsgBOList;

    public List<ProductMsgDetailBOBean> getProductMsgBOList() {
        return productMsgBOList;
    }

    public void setProductMsgBOList(List<ProductMsgDetailBOBean> productMsgBOList) {
        this.productMsgBOList = productMsgBOList;
    }


}
