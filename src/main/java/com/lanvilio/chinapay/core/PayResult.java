package com.lanvilio.chinapay.core;

/**
 * An answer's respCode and respDesc.
 */
public class PayResult {

	final NetworkError context;
	private String respCode;
	private String respDesc;

	public PayResult(NetworkError context) {
		this.context = context;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
}
