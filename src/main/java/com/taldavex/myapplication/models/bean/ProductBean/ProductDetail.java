package com.taldavex.myapplication.models.bean.ProductBean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.io.Serializable;

/**
 * BaseTowOutput is the one of this app's output package, which the SDK's outputs share.
 */
public class ProductDetail extends BaseTowOutput implements Serializable {

    private ProductDetailBean data;

    public ProductDetailBean getData() {
        return data;
    }

    public void setData(ProductDetailBean data) {
        this.data = data;
    }
}
