/*
 * Base-output subclass holding a list of SWCity under data. The list is passed through by
 * reference and is null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.SWCity;

import java.util.List;

public class SWCityOutput extends BaseTowOutput {
	private List<SWCity> data;

	public List<SWCity> getData() {
		return data;
	}

	public void setData(List<SWCity> data) {
		this.data = data;
	}
}
