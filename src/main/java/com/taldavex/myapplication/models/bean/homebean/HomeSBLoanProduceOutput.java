package com.taldavex.myapplication.models.bean.homebean;

import com.taldavex.myapplication.models.bean.SearchCredit;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

/**
 * Extends the BaseTowOutput in the output package, not the com.sybetro.pubmodle one used by
 * ProductBindingOutput.
 */
public class HomeSBLoanProduceOutput extends BaseTowOutput {
	/**
	 * Reads 0 when never set.
	 */
	private int allPage;
	private List<SearchCredit> dataRows;

	public int getAllPage() {
		return allPage;
	}

	public void setAllPage(int allPage) {
		this.allPage = allPage;
	}

	public List<SearchCredit> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<SearchCredit> dataRows) {
		this.dataRows = dataRows;
	}

}
