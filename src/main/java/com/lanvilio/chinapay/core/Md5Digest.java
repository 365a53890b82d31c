package com.lanvilio.chinapay.core;

import java.security.MessageDigest;

public final class Md5Digest {

	private Md5Digest() {
	}

	public static byte[] digest(String content) {
		try {
			return MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
