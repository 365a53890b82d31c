/*
 * MD5 request signing. createSign sorts the parameter keys, joins them as key=value pairs, and
 * appends a fixed key from SSDManager.newsign. It then removes the spaces and returns the MD5 in
 * uppercase. sign is a second scheme that requires a 20-character key. getMd5 does the hex
 * encoding for both.
 */
package com.sybetro.pubmodle.utils.NewProHttpUtils;

import android.support.annotation.NonNull;

import com.sybetro.pubmodle.SSDManager;
import com.lanmevel.library.gjj.utils.MyLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：[签名算法]</p>
 */
public class SignAlgorithm {
    public static final  String randomKey="random_key";

    /**
     * Sorts the keys and skips null or empty values. Each pair is followed by "&". For example,
     * {b=2, a=1, c=""} gives "a=1&b=2&".
     */
    private static StringBuilder asciiOrder(Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[]{});
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        for (String key: keys){
            String value=params.get(key);
            if(value!=null&&value.length()>0){
                query.append(key).append("=").append(params.get(key)).append("&");}
        }
        return query;
    }
    /**
     * 签名计算
     * @param params 待签字段
     * @param key 参与签名Key
     */
    public static String sign(Map<String, String> params, String key){
        // Returns null when the map is null or empty, or when the key isn't exactly 20 characters.
        // Otherwise it hashes the query with "key=<key>" appended, as in "a=1&b=2&key=K".
        if(params==null||key==null||params.size()==0||key.length()!=20) return null;
        if(params.size()==0) return null;
        StringBuilder query = asciiOrder(params);
        query.append("key=").append(key);
        return getMd5(query.toString()).toUpperCase();
    }

    @NonNull
    public static String createSign(Map<String, String> params,String encode) throws UnsupportedEncodingException {
        if (params==null){
            params=new HashMap<>();
        }
        /**按照字典序升序排序*/
        Object[] objsort =params.keySet().toArray();
        // The keys are Strings, so natural ordering sorts them by UTF-16 code unit, which puts
        // uppercase letters before lowercase.
        Arrays.sort(objsort);

        /**md5加密**/
        StringBuffer md5Str=new StringBuffer();
        boolean first=true;
        for (Object key :objsort){
            if (first){
                first=false;
            }else{
                md5Str.append("&");
            }
            md5Str.append(key).append("=");
            md5Str.append(String.valueOf(params.get(key)));
        }
        md5Str.append("&v__s_k_=");
        md5Str.append(SSDManager.newsign);//增加固定随机数
        // The whole unhashed string, including the fixed key, goes to the verbose log.
        MyLog.verbose("md5Str:",md5Str.toString());
        return getMd5(md5Str.toString().replaceAll(" ","")).toUpperCase();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes. Bytes below 0x10 get a
     * leading zero, so 0x0A becomes "0a".
     */
    public static String getMd5(String sourceStr) {
        String resultStr = "";
        StringBuffer stringBuffer = new StringBuffer();
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(sourceStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // If MD5 isn't available, the whole process is ended instead of returning a value.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray = messageDigest.digest();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                stringBuffer.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                stringBuffer.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        resultStr = stringBuffer.toString();
        return resultStr;
    }
}
