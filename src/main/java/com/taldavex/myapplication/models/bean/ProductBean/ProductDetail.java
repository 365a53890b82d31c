package com.taldavex.myapplication.models.bean.ProductBean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import java.io.Serializable;

/**
 * BaseTowOutput is not imported, so it resolves to the class of that name in this package.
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
