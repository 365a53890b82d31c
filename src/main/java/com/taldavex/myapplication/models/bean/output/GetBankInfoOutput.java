/*
 * Extends BaseTowOutput with one BankInfoBean held in data, null until setData runs.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.BankInfoBean;

public class GetBankInfoOutput extends BaseTowOutput {

	private BankInfoBean data;

	public BankInfoBean getData() {
		return data;
	}

	public void setData(BankInfoBean data) {
		this.data = data;
	}
	
}
