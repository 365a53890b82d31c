/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key and IV
 * held as fields of one lazily created instance. encrypt turns UTF-8 text into single-line Base64,
 * and decrypt reverses that, Base64-decoding and then decrypting back to UTF-8 text. Both print
 * the stack trace and return null on any failure, so callers must check for null.
 */
package com.sybetro.pubmodle.wangyal.common;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESOperator {
    private String sKey = "YOUR_AES_KEY_16B";
    private String ivParameter = "YOUR_AES_IV_16BY";
    /**
     * Created by the first getInstance call and reused by every later one.
     */
    private static AESOperator instance = null;
    private AESOperator(){

    }
    public static AESOperator getInstance(){
        if (instance == null){
            instance = new AESOperator();
        }
        return instance;
    }

    public  String encrypt(String sSrc){
        try
        {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key bytes come from sKey in the platform default charset; AES accepts only 16, 24 or
            // 32 key bytes, so any other length makes init throw and the method return null.
            byte[] raw = sKey.getBytes();
            SecretKeySpec key = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key,new IvParameterSpec(ivParameter.getBytes()));
            byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
            String str = android.util.Base64.encodeToString(encrypted,android.util.Base64.DEFAULT);
            // Base64.DEFAULT breaks long output into lines, so the newlines are removed to give
            // one continuous string.
            return str.replace("\n","");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public  String decrypt(String sSrc){
        try {

            // Read as ASCII here but with the default charset in encrypt; for an ASCII key both
            // give the same bytes, so the two methods use one key.
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec,new IvParameterSpec(ivParameter.getBytes()));
            byte[] encrypted1 = android.util.Base64.decode(sSrc,android.util.Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original,"utf-8");
            return originalString;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }



}
