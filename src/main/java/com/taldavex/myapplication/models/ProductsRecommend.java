/*
 * Wraps one list of ProductMsgDetail entries. The list is stored and returned as given, and it is
 * null until set.
 */
package com.taldavex.myapplication.models;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class ProductsRecommend {
	  private List<ProductMsgDetail>	productMsgBOList;

	public List<ProductMsgDetail> getProductMsgBOList() {
		return productMsgBOList;
	}

	public void setProductMsgBOList(List<ProductMsgDetail> productMsgBOList) {
		this.productMsgBOList = productMsgBOList;
	}
	  
}
