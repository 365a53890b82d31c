/*
 * Wraps one ProductPhotoBean under data on top of BaseTowOutput; getData returns the stored
 * reference, or null if setData was never called.
 */
package com.taldavex.myapplication.models.bean.ProductBean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans.ProductPhotoBean;

public class ProductPhotoOutput extends BaseTowOutput {

	private ProductPhotoBean data;

	public ProductPhotoBean getData() {
		return data;
	}

	public void setData(ProductPhotoBean data) {
		this.data = data;
	}
}
