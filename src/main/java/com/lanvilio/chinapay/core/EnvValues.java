package com.lanvilio.chinapay.core;

/**
 * The encrypted configuration of the production and the test environment.
 */
public class EnvValues {

	final NetworkError context;
	private String proValue;
	private String testValue;

	public EnvValues(NetworkError context) {
		this.context = context;
	}

	public String getProValue() {
		return proValue;
	}

	public void setProValue(String proValue) {
		this.proValue = proValue;
	}

	public String getTestValue() {
		return testValue;
	}

	public void setTestValue(String testValue) {
		this.testValue = testValue;
	}
}
