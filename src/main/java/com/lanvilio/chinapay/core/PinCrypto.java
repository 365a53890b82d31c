package com.lanvilio.chinapay.core;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The card PIN as the channel takes it: an ISO 9564 format-0 PIN block (PIN field XOR the card number's 12 digits
 * before the check digit), RSA-encrypted with the channel's PIN public key (Base64 X.509), in Base64.
 */
public final class PinCrypto {

	private PinCrypto() {
	}

	public static String encryptPin(String pin, String pan, String publicKey) throws Exception {
		byte[] block = pinBlock(pin, pan);
		PublicKey key = KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.encodeToString(cipher.doFinal(block), Base64.NO_WRAP);
	}

	static byte[] pinBlock(String pin, String pan) {
		String pinField = String.format("0%d%s", pin.length(), pin);
		while (pinField.length() < 16) {
			pinField += "F";
		}
		String digits = pan.substring(Math.max(0, pan.length() - 13), pan.length() - 1);
		while (digits.length() < 12) {
			digits = "0" + digits;
		}
		String panField = "0000" + digits;
		byte[] block = new byte[8];
		for (int i = 0; i < 8; i++) {
			int p = Integer.parseInt(pinField.substring(2 * i, 2 * i + 2), 16);
			int a = Integer.parseInt(panField.substring(2 * i, 2 * i + 2), 16);
			block[i] = (byte) (p ^ a);
		}
		return block;
	}
}
