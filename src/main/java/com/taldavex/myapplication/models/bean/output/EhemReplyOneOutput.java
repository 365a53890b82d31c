/*
 * Extends BaseTowOutput with one EhemReplyOne object in data, null until setData is called.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.EhemReplyOne;

public class EhemReplyOneOutput extends BaseTowOutput {

	private EhemReplyOne data;

	public EhemReplyOne getData() {
		return data;
	}

	public void setData(EhemReplyOne data) {
		this.data = data;
	}
	
}
