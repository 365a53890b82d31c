/*
 * Groups public-record entries into typed sections alongside a total count. The count is set
 * independently and is neither derived from nor checked against the section list.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

public class PublicCreditRecord implements Serializable {
	//公共记录的记录总条目数 
	private int count;
	private List<PublicCreditRecordTypes> publicCreditRecordTypes;
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<PublicCreditRecordTypes> getPublicCreditRecordTypes() {
		return publicCreditRecordTypes;
	}

	public void setPublicCreditRecordTypes(
			List<PublicCreditRecordTypes> publicCreditRecordTypes) {
		this.publicCreditRecordTypes = publicCreditRecordTypes;
	}
}
