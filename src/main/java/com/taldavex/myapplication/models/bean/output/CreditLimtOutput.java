/*
 * Extends BaseTowOutput and implements Serializable, wrapping one CreditLimit in data, which is
 * null until set.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.CreditLimit;

import java.io.Serializable;

public class CreditLimtOutput extends BaseTowOutput implements Serializable {

	private CreditLimit data;

	public CreditLimit getData() {
		return data;
	}

	public void setData(CreditLimit data) {
		this.data = data;
	}

}
