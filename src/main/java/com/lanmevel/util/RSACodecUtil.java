package com.lanmevel.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) with Base64 keys: public keys X.509, private keys PKCS#8. Text is UTF-8,
 * ciphertext is the Base64 of the encrypted blocks one after another (input longer than a block
 * is split). A failure gives "".
 */
public class RSACodecUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            int blockSize = ((RSAKey) key).getModulus().bitLength() / 8 - 11;
            byte[] out = doFinal(Cipher.ENCRYPT_MODE, key, data.getBytes("UTF-8"), blockSize);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            L.log("RSACodecUtil", "encrypt failed: " + e);
            return "";
        }
    }

    public static String decryptByPrivateKey(String data, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            int blockSize = ((RSAKey) key).getModulus().bitLength() / 8;
            byte[] out = doFinal(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.DEFAULT), blockSize);
            return new String(out, "UTF-8");
        } catch (Exception e) {
            L.log("RSACodecUtil", "decrypt failed: " + e);
            return "";
        }
    }

    public static String encrypt(String data, String publicKey) {
        return encryptByPublicKey(data, publicKey);
    }

    public static String decrypt(String data, String privateKey) {
        return decryptByPrivateKey(data, privateKey);
    }

    private static byte[] doFinal(int mode, Key key, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
