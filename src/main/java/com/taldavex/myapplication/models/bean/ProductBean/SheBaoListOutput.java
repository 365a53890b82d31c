/*
 * Pairs a list of ShebaoListBean, held in datas, with a loginUrl string on top of BaseTowOutput;
 * both are plain stored values and stay null until set.
 */
package com.taldavex.myapplication.models.bean.ProductBean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans.ShebaoListBean;

import java.util.List;

public class SheBaoListOutput extends BaseTowOutput {
	private List<ShebaoListBean> datas;

	private String loginUrl;

	public List<ShebaoListBean> getDatas() {
		return datas;
	}

	public void setDatas(List<ShebaoListBean> datas) {
		this.datas = datas;
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

}
