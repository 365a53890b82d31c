/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding. Both directions use one
 * static IV. Encryption uses a static key, while decryption takes its key from the caller.
 * CodecUtil turns the ciphertext into a string on encrypt and back into bytes on decrypt.
 */
package com.umeng.update;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	private static byte[] aesKey = "uLi4/f4+Pb39.T19".getBytes();
	private static byte[] aesIv = "nmeug.f9/Om+L823".getBytes();

	/**
	 * Takes the text and the charset name, plus an optional key as a third argument. With any
	 * other argument count the text stays null and encryption fails with an exception.
	 */
	public static String encrypt(String... _params) throws Exception {
		String _text = null;
		String _encoding = null;
		String key = null;
		if (_params.length == 2) {
			_text = _params[0];
			_encoding = _params[1];
		} else if (_params.length == 3) {
			_text = _params[0];
			_encoding = _params[1];
			key = _params[2];
		}
		// A 16-character key replaces the default key for this and later calls
		if (key != null) {
			if (key.length() == 16) {
				aesKey = key.getBytes();
			}
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		SecretKeySpec _aesKeySpec = new SecretKeySpec(aesKey, "AES");
		IvParameterSpec _aesIV = new IvParameterSpec(aesIv);
		cipher.init(Cipher.ENCRYPT_MODE, _aesKeySpec, _aesIV);
		byte[] encrypt = cipher.doFinal(_text.getBytes(_encoding));

		CodecUtil.encode(encrypt);
		return CodecUtil.encode(encrypt);
	}

	public static String decrypt(String _text, String _encoding, String key)
			throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Uses the caller's key rather than the static one. AES needs it to encode to 16, 24 or 32
		// bytes, otherwise init throws.
		SecretKeySpec _aesKeySpec = new SecretKeySpec(key.getBytes(), "AES");
		IvParameterSpec _aesIV = new IvParameterSpec(aesIv);
		cipher.init(Cipher.DECRYPT_MODE, _aesKeySpec, _aesIV);
		byte[] decrypt = cipher.doFinal(CodecUtil.decode(_text));

		return new String(decrypt, _encoding);
	}
}
