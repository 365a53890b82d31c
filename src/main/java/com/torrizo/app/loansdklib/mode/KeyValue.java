/*
 * A mutable pair of string key and value, both null until set.
 */
package com.torrizo.app.loansdklib.mode;

public class KeyValue {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
