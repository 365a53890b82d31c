/*
 * Wraps one ProductRequiredBean under data on top of BaseTowOutput; getData returns null until
 * setData stores one.
 */
package com.taldavex.myapplication.models.bean.ProductBean;


import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
public class ProductRequiredOutput extends BaseTowOutput {

	private ProductRequiredBean data;

	public ProductRequiredBean getData() {
		return data;
	}

	public void setData(ProductRequiredBean data) {
		this.data = data;
	}

}
