package com.lanvilio.chinapay.core;

/**
 * Keys of the decrypted configuration: the PIN and front-end public keys, the template id and the communication
 * key.
 */
public class KeyInfo {

	final NetworkError context;
	private String umsPinPubKey;
	private String frontPubKey;
	private String templateId;
	private String commKey;

	public KeyInfo(NetworkError context) {
		this.context = context;
	}

	public void setUmsPinPubKey(String umsPinPubKey) {
		this.umsPinPubKey = umsPinPubKey;
	}

	public void setFrontPubKey(String frontPubKey) {
		this.frontPubKey = frontPubKey;
	}

	public String getTemplateId() {
		return templateId;
	}

	public String getCommKey() {
		return commKey;
	}
}
