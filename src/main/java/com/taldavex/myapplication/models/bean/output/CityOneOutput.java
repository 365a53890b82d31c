/*
 * Holds a ProvincialCity list in dataRows on top of BaseTowOutput, stored and returned by
 * reference and null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.ProvincialCity;

import java.util.List;

public class CityOneOutput extends BaseTowOutput{

	
	 private List<ProvincialCity> dataRows;

	public List<ProvincialCity> getDataRows() {
		return dataRows;
	}

	public void setDataRows(List<ProvincialCity> dataRows) {
		this.dataRows = dataRows;
	}
	 
	 
	 
}
