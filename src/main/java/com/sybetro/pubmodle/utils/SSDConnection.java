package com.sybetro.pubmodle.utils;

import android.app.Activity;

import java.util.Map;

/**
 * What the SDK asks of the host app: its own requests (member tips and info, the newer product detail, the
 * recommended products, any url) and opening one of its product pages.
 */
public interface SSDConnection {

    void getMemberTipContent(Activity activity, Map<String, String> params, SSDRequestDataCallBack callBack);

    void getMemberInfo(Activity activity, Map<String, String> params, SSDRequestDataCallBack callBack);

    void getLibDetailData(Activity activity, Map<String, String> params, SSDRequestDataCallBack callBack);

    void getRecommendProductData(Activity activity, Map<String, String> params, SSDRequestDataCallBack callBack);

    void getRequest(Activity activity, String url, Map<String, String> params, boolean isToast, SSDRequestDataCallBack callBack);

    void JumpAppLoan(Activity activity, String json);
}
