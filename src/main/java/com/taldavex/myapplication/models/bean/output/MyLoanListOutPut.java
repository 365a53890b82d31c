/*
 * Pairs a MyLoanList list in dataRows with a pages count on top of BaseTowOutput; pages is a
 * primitive int and reads 0 until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.MyLoanList;

import java.util.List;

public class MyLoanListOutPut extends BaseTowOutput {

	private List<MyLoanList> dataRows;
	// 总页数
	private int pages;

	public List<MyLoanList> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<MyLoanList> dataRows) {
		this.dataRows = dataRows;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}
}
