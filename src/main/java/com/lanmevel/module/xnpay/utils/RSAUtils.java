package com.lanmevel.module.xnpay.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用收银台服务端的 RSA 公钥加密页面要上送的数据，解密服务端用私钥加密的数据（RSA/ECB/PKCS1Padding，Base64）。
 */
public class RSAUtils {

    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5Tzy4lrfJAt5wHCVb4qFLIVUYl2go+eBSAo2iNVr93M+Jm6Auhl+1yELYHwJNsPZ08km9xMxbebMGRjvHSH3DCLlnnurGZSNxiTX3bJ8pkRHvZSSATEjm0Glvyvlw8gfXoLl+Dw7r1WRzJVRAVUj26ObN7VuZMwPqppT1MFV96E16Z8t+8lSTngPOv4H9SUUfophAEKSSvBvZk6IMWF9yl7QlbJ4KRFfVQtlYgSRiRgzB8QgxrtmFvTq2lsOa5/D/JO1011LhsvxcJ94Eh+vVlTp/uYfdRSRD5cx1oOIbEgyb304pUjvB7gz+OH3DM73YX+DTS59oEMp9P5dD5oXQIDAQAB";

    public static String rsaPublicEncrypt(String plain) {
        return com.zenlenix.module_base.utils.RSAUtils.encryptByPublicKey(PUBLIC_KEY, plain);
    }

    /** 解密失败返回 ""。 */
    public static String rsaPublicDecrypt(String encrypted) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 256) {
                out.write(cipher.doFinal(data, offset, Math.min(256, data.length - offset)));
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            VLogUtils.logError("rsaPublicDecrypt: " + e.getMessage());
            return "";
        }
    }
}
