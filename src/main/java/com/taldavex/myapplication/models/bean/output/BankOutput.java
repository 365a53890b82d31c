/*
 * Extends BaseTowOutput with a list of Bank rows in dataRows; Bank comes from the models package,
 * not models.bean.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.Bank;

import java.util.List;

public class BankOutput extends BaseTowOutput {

	private List<Bank> dataRows;

	public List<Bank> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<Bank> dataRows) {
		this.dataRows = dataRows;
	}
}
