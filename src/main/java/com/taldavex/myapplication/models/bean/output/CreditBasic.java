/*
 * Extends BaseTowOutput with one AppraiseItem and a url string, each null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.AppraiseItem;

public class CreditBasic extends BaseTowOutput {
	private AppraiseItem appraiseItem;
	/**
	 * Kept as a plain String; nothing here checks its form.
	 */
	private String url;

	public AppraiseItem getAppraiseItem() {

		return appraiseItem;
	}

	public void setAppraiseItem(AppraiseItem appraiseItem) {
		this.appraiseItem = appraiseItem;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
