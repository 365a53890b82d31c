/*
 * Base-output subclass that only adds a list of HomeUser entries. The list is returned and stored
 * by reference, with no copy and no null check.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.HomeUser;

import java.util.List;

public class HomeUserOutput extends BaseTowOutput {

	private List<HomeUser> reportList;



	public List<HomeUser> getReportList() {
		return reportList;
	}

	public void setReportList(List<HomeUser> reportList) {
		this.reportList = reportList;
	}

}
