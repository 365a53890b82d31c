/*
 * Holds a ReportHome list in dataRows on top of BaseTowOutput, stored and returned by reference
 * and null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.ReportHome;

import java.util.List;

public class ReportHomeOutput extends BaseTowOutput {

	private List<ReportHome> dataRows;

	public List<ReportHome> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<ReportHome> dataRows) {
		this.dataRows = dataRows;
	}

}
