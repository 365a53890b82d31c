package com.taldavex.myapplication.models.bean.homebean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

/**
 * The base class is the BaseTowOutput of this app's output package, which the SDK's outputs
 * share.
 */
public class ProductBindingOutput extends BaseTowOutput {

	private ProductBindingBean data;

	public ProductBindingBean getData() {
		return data;
	}
	public void setData(ProductBindingBean data) {
		this.data = data;
	}
}
