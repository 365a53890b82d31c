/*
 * Base-output subclass holding a list of SWBank under data. The list is passed through by
 * reference and is null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.SWBank;

import java.util.List;

public class SWBankOutput extends BaseTowOutput {
	private List<SWBank> data;

	public List<SWBank> getData() {
		return data;
	}

	public void setData(List<SWBank> data) {
		this.data = data;
	}
}
