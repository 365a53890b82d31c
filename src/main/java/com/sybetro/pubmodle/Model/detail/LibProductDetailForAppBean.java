/*
 * Serializable wrapper around one ProductMsgDetailBOBean with plain accessors. Serializing it
 * succeeds only if the wrapped bean is serializable too.
 */
package com.sybetro.pubmodle.Model.detail;

import com.sybetro.pubmodle.newDetail.ProductMsgDetailBOBean;

import java.io.Serializable;

public class LibProductDetailForAppBean implements Serializable {

    private ProductMsgDetailBOBean productMsgDetailBO;

    public ProductMsgDetailBOBean getProductMsgDetailBO() {
        return productMsgDetailBO;
    }

    public void setProductMsgDetailBO(ProductMsgDetailBOBean productMsgDetailBO) {
        this.productMsgDetailBO = productMsgDetailBO;
    }



}
