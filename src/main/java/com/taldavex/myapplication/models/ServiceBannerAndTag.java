/*
 * Holds two independent lists of ProductMsgDetail, one for banners and one for tools. Each list is
 * kept exactly as passed to its setter and stays null until set.
 */
package com.taldavex.myapplication.models;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class ServiceBannerAndTag {
	private List<ProductMsgDetail> bannerList;
	private List<ProductMsgDetail> toolList;
	public List<ProductMsgDetail> getBannerList() {
		return bannerList;
	}
	public void setBannerList(List<ProductMsgDetail> bannerList) {
		this.bannerList = bannerList;
	}
	public List<ProductMsgDetail> getToolList() {
		return toolList;
	}
	public void setToolList(List<ProductMsgDetail> toolList) {
		this.toolList = toolList;
	}
}
