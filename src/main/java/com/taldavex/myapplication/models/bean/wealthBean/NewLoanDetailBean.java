/*
 * Wraps one ProductMsgDetail and implements Serializable, so serializing it succeeds only when
 * that value is null or is itself serializable.
 */
package com.taldavex.myapplication.models.bean.wealthBean;

import java.io.Serializable;

public class NewLoanDetailBean implements Serializable{

    private ProductMsgDetail productMsgDetailBO;

    public ProductMsgDetail getProductMsgDetailBO() {
        return productMsgDetailBO;
    }

    public void setProductMsgDetailBO(ProductMsgDetail productMsgDetailBO) {
        this.productMsgDetailBO = productMsgDetailBO;
    }
}
