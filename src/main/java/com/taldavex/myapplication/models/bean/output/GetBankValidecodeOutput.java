/*
 * Extends BaseTowOutput with one string, bindCardApplicationId, stored and returned unchanged and
 * null until set.
 */
package com.taldavex.myapplication.models.bean.output;

public class GetBankValidecodeOutput  extends BaseTowOutput {

	private String bindCardApplicationId;

	public String getBindCardApplicationId() {
		return bindCardApplicationId;
	}

	public void setBindCardApplicationId(String bindCardApplicationId) {
		this.bindCardApplicationId = bindCardApplicationId;
	}
	
}
