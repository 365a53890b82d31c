/*
 * Extends BaseTowOutput with a list of CommunityGrid entries in dataRows, null until the setter is
 * called.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.CommunityGrid;

import java.util.List;

public class CommunityGridOutput extends BaseTowOutput {

	private List<CommunityGrid> dataRows;

	public List<CommunityGrid> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<CommunityGrid> dataRows) {
		this.dataRows = dataRows;
	}
}
