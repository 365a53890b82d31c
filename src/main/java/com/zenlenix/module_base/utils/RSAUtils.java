/*
 * Encrypts a string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding,
 * and returns the Base64 ciphertext. Input longer than one RSA block is split, and each piece is
 * encrypted separately with the results concatenated. Any failure is printed and yields an empty
 * string, as does null or empty plaintext.
 */
package com.zenlenix.module_base.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    public static String encryptByPublicKey(String publicKey, String plainTextStr) {
        String cipherTextStr = "";
        if (plainTextStr == null || plainTextStr.length() == 0)
            return cipherTextStr;
        try {

            byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey mPublicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            //RSA加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, mPublicKey);

            // Bytes come from the platform default charset.
            byte[] encodedBytes = plainTextStr.getBytes();
            int inputLen = encodedBytes.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache = null;
            int i = 0;
            // 245 equals a 256-byte (2048-bit) modulus minus the 11 bytes of PKCS#1 padding; 600
            // input bytes become blocks of 245, 245 and 110, and each block encrypts to one
            // modulus-sized block.
            int MAX_ENCRYPT_BLOCK = 245;

            // 对数据分段加密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(encodedBytes, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(encodedBytes, offSet, inputLen - offSet);
                }

                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }

            byte[] bytes = out.toByteArray();
            out.close();
            cipherTextStr = Base64.encodeToString(bytes, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherTextStr;
    }
}
