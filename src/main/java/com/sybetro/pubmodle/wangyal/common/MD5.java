/*
 * Computes MD5 digests of strings and renders them as lowercase hex. md532 returns all 32 hex
 * digits and md516 the middle 16 of them, and both let the caller choose the charset. md5 always
 * uses the platform default charset. The first two turn a missing algorithm or unknown charset
 * into a RuntimeException, while md5 returns an empty string when MD5 is unavailable.
 */
package com.sybetro.pubmodle.wangyal.common;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	private static final String TAG = "MD5";
	/**
	 * Builds the same 32-digit hex string as md532, then keeps only characters 8 to 23, which are
	 * digest bytes 4 to 11.
	 */
	public static String md516(String plainText, final String charsetName) {
		MessageDigest md;
		String result = "";
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, e.toString());
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}

		md.reset();
		if (charsetName != null) {
			try {
				md.update(plainText.getBytes(charsetName));
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, e.toString());
				e.printStackTrace();
				throw new RuntimeException(e.getMessage());
			}
		} else {
			// A null charset falls back to the platform default encoding.
			md.update(plainText.getBytes());
		}
		byte[] b = md.digest();

		StringBuffer buf = new StringBuffer();
		for (int offset = 0; offset < b.length; offset++) {
			// Bytes are signed, so -1 is shifted to 255 ("ff"); values below 16 get a leading zero
			// so each byte yields exactly two digits, e.g. 10 gives "0a".
			int i = b[offset];
			if (i < 0)
				i += 256;
			if (i < 16) {
				buf.append("0");
			}
			buf.append(Long.toString(i, 16));
		}

		result = buf.toString();
		// Skips the first 8 hex digits and takes the next 16, so the result is always 16
		// characters long.
		result = result.substring(8, 8 + 16);
		return result;
	}
	
	public static String md532(String plainText, final String charsetName) {
		MessageDigest md;
		String result = "";
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, e.toString());
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}

		md.reset();
		if (charsetName != null) {
			try {
				md.update(plainText.getBytes(charsetName));
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, e.toString());
				e.printStackTrace();
				throw new RuntimeException(e.getMessage());
			}
		} else {
			md.update(plainText.getBytes());
		}
		byte[] b = md.digest();

		StringBuffer buf = new StringBuffer();
		for (int offset = 0; offset < b.length; offset++) {
			int i = b[offset];
			if (i < 0)
				i += 256;
			if (i < 16) {
				buf.append("0");
			}
			buf.append(Long.toString(i, 16));
		}

		result = buf.toString();
		return result;
	}
	
	public static String md5(String b) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(b.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuffer hexString = new StringBuffer("");
			for (int i = 0; i < messageDigest.length; i++) {
				// Same byte-to-hex rule as above: a negative byte such as -16 becomes 240 ("f0"),
				// and 5 becomes "05".
				int c = messageDigest[i];
				if (c < 0) {
					c = 256 + c;
				}
				if (c < 16) {
					hexString.append("0");
				}
				String b1 = Integer.toHexString(c);
				hexString.append(b1);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			String ss = "";
			return ss;
		}
	}
}
