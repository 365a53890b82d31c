package com.taldavex.myapplication.models.bean.homebean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

/**
 * The base class comes from com.sybetro.pubmodle, not the same-named class in this app's output
 * package.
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
