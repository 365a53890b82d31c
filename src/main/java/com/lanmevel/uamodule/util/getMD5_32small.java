/*
 * Returns the lowercase 32-character hex MD5 of a string's bytes in the platform default charset,
 * or "" if MD5 is unavailable. The tracking code uses it for request signatures.
 */
package com.lanmevel.uamodule.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class getMD5_32small {

	public static String toMd5Hex(String str) {
		MessageDigest md5 = null;
		String result = "";
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] temp = md5.digest();
			StringBuffer buf = new StringBuffer("");
			for (int i = 0; i < temp.length; i++) {
				int value = temp[i];

				// A byte of -1 becomes 255, giving "ff". A byte of 10 is padded to "0a", so every
				// byte adds exactly two characters.
				if (value < 0)
					value += 256;
				if (value < 16)
					buf.append("0");
				buf.append(Integer.toHexString(value));
			}
			result = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
		System.out.println("result: " + result);
		return result;
	}
}
