/*
 * Holds a ProductBank list in the field datas, reached through getData and setData, which return
 * and store the same list reference.
 */
package com.taldavex.myapplication.models.bean.ProductBean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class ProductBankOutput extends BaseTowOutput {

	private List<ProductBank> datas;

	public List<ProductBank> getData() {
		return datas;
	}

	public void setData(List<ProductBank> datas) {
		this.datas = datas;
	}

}
