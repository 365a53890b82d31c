/*
 * Builds the metadata for each request. AddCommonInfo writes app, device, location and user fields
 * into the caller's map in place. AddHeaderInfo signs that map and returns a new header map
 * holding _nsign and _nversion. AddCommonInfo must run first so that the signature covers the
 * common fields, and OkHttpClientUtils calls them in that order.
 */
package com.sybetro.pubmodle.utils.NewProHttpUtils;

import android.content.Context;

import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.utils.DeviceInfo;
import com.lanmevel.library.gjj.utils.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class HttpCommentUtils {
    /**
     * 添加header  --- 公共请求参数
     */
    public static Map<String, String> AddHeaderInfo(Map<String, String> params) {
        Map<String, String> headers = new HashMap<String, String>();
        try {
            // The signature is computed over the request parameters themselves, so any change made
            // to the map after this call won't be covered by it.
            headers.put("_nsign", SignAlgorithm.createSign(params, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If this exception is caught, _nsign is missing and only _nversion is sent.
            e.printStackTrace();
        }
        headers.put("_nversion", "default");
        return headers;
    }

    /**
     * 添加Common Info
     */
    public static void AddCommonInfo(Map<String, String> map, Context mContext) {
        // A single try covers every put, so if any getter throws, the keys already written stay
        // and the later keys are not added.
        try {
            SSDManager instance = SSDManager.getInstance();
            map.put("appId", instance.getSdkChannel());
            map.put("appName", instance.getBundleName());
            map.put("appUserId", instance.getAppUserId());
            map.put("deviceNo", DeviceUtils.getImei(mContext));
            map.put("deviceType", "A");
            map.put("deviceModel", DeviceInfo.getPhoneType());
            map.put("deviceOs", "android");
            map.put("rootFlag", DeviceInfo.haveRoot() ? "1" : "0");
            //经纬度信息
            map.put("longitude", "" + instance.getLongitude());
            map.put("latitude", "" + instance.getLatitude());
            map.put("address", instance.getAddress());
            map.put("gpsCityCode", instance.getGpsCityCode());
            map.put("gpsCityName", instance.getGpsCityName());
            // Only the province name has a null replaced with ""; the other getters are stored
            // exactly as they return.
            map.put("gpsProvinceName", instance.getProvinceName() == null ? "" : instance.getProvinceName());
            map.put("gpsProvinceCode", instance.getGpsProvinceCode());

            map.put("deviceSystemVersion", "" + DeviceInfo.getPhoneVersion());
            map.put("packageName", mContext.getPackageName());
            map.put("appVersion", instance.getAppVersion());
            map.put("mobile", instance.getUserPhone());
            map.put("userToken", instance.getUserToken());
            // The same user token is sent under both "userToken" and "token".
            map.put("token", instance.getUserToken());
            map.put("isNative", "true");
            map.put("deviceBrand", DeviceInfo.getPhoneBrand());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
