/*
 * Extends BaseTowOutput with a list of CreditDetail entries under resultInfo; the getter returns
 * the same list that was set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.CreditDetail;

import java.util.List;

/**
 * @describe 贷款明细
 */
public class CreditDetailOutPut extends BaseTowOutput{
	private List<CreditDetail> resultInfo;

	public List<CreditDetail> getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(List<CreditDetail> resultInfo) {
		this.resultInfo = resultInfo;
	}
}
