/*
 * Extends BaseTowOutput with a list of BbsMenu rows in dataRows, returned as the same list
 * reference that was set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.BbsMenu;

import java.util.List;

public class BbsMenuOutput extends BaseTowOutput {

	private List<BbsMenu> dataRows;

	public List<BbsMenu> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<BbsMenu> dataRows) {
		this.dataRows = dataRows;
	}
}
