/*
 * Wraps a Web object with a title and a loanDetailUrl, the same shape as the data key in the
 * sample below.
 */
package com.taldavex.myapplication.models.bean.ProductBean;


import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
public class ProductLoanResultOutput extends BaseTowOutput {

	// {"data":
	// {"title":"我要贷款","loanDetailUrl":"url"}, //贷款介绍页url}

	private Web data;

	public Web getData() {
		return data;
	}

	public void setData(Web data) {
		this.data = data;
	}

	/**
	 * Web is a non-static inner class, so an instance needs an enclosing ProductLoanResultOutput.
	 */
	public class Web {

		private String title;

		private String loanDetailUrl;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getLoanDetailUrl() {
			return loanDetailUrl;
		}

		public void setLoanDetailUrl(String loanDetailUrl) {
			this.loanDetailUrl = loanDetailUrl;
		}

	}
}
