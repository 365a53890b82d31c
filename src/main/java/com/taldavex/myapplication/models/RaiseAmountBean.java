/*
 * Holds a single ProductMsgDetail, returned as stored and null until setProduct is called.
 */
package com.taldavex.myapplication.models;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

public class RaiseAmountBean{
	private ProductMsgDetail product;

	public ProductMsgDetail getProduct() {
		return product;
	}

	public void setProduct(ProductMsgDetail product) {
		this.product = product;
	}
	
}
