/*
 * Extends BaseTowOutput with three strings, validateCode, searchTime and expireDay, each null
 * until set.
 */
package com.taldavex.myapplication.models.bean.output;

public class FindCodeOutput  extends BaseTowOutput {

	private String  validateCode ;
	/**
	 * searchTime and expireDay are kept as raw text; no parsing or date check happens here.
	 */
	private String  searchTime;
	private String expireDay;

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(String searchTime) {
		this.searchTime = searchTime;
	}

	public String getExpireDay() {
		return expireDay;
	}

	public void setExpireDay(String expireDay) {
		this.expireDay = expireDay;
	}

}
