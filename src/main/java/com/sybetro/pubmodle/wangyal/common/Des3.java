/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, using a constant
 * key and IV, and passes ciphertext as Base64. encode and decode rebuild the key and cipher on
 * every call. Unlike AESOperator, they throw any failure to the caller instead of returning null.
 */
package com.sybetro.pubmodle.wangyal.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3 {
    private final static String secretKey = "YOUR_3DES_KEY_24_BYTES__";
    private final static String iv = "YOUR_IV_";
    private final static String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24; a shorter key
        // throws here.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // DESede works on 8-byte blocks, so the IV must be exactly 8 bytes or init throws.
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        byte[] encryptData =plainText.getBytes(encoding);
        // Base64.DEFAULT output keeps its line breaks here, unlike AESOperator.encrypt, which
        // strips them.
        return Base64.encodeToString(cipher.doFinal(encryptData), Base64.DEFAULT);
    }

    public static String decode(String encryptText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData,encoding);
    }
}
