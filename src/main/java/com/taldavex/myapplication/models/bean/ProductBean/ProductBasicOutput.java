/*
 * Wraps one ProductBasicBean under data on top of BaseTowOutput; getData returns null until
 * setData has stored a bean.
 */
package com.taldavex.myapplication.models.bean.ProductBean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans.ProductBasicBean;

public class ProductBasicOutput extends BaseTowOutput {

	private ProductBasicBean data;

	public ProductBasicBean getData() {
		return data;
	}

	public void setData(ProductBasicBean data) {
		this.data = data;
	}

}
