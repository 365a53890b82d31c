/*
 * Reports a product binding result: whether an order exists, a uid, and the title and URL for a
 * loan detail page.
 */
package com.taldavex.myapplication.models.bean.homebean;

public class ProductBindingBean {
	private boolean hasOrder;
	private String uid;
	private String loanDetailTitle;
	private String loanDetailURL;

	/**
	 * Accessor named isHasOrder after the hasOrder field; false until set.
	 */
	public boolean isHasOrder() {
		return hasOrder;
	}

	public void setHasOrder(boolean hasOrder) {
		this.hasOrder = hasOrder;
	}

	public String getLoanDetailTitle() {
		return loanDetailTitle;
	}

	public void setLoanDetailTitle(String loanDetailTitle) {
		this.loanDetailTitle = loanDetailTitle;
	}

	public String getLoanDetailURL() {
		return loanDetailURL;
	}

	public void setLoanDetailURL(String loanDetailURL) {
		this.loanDetailURL = loanDetailURL;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
