/*
 * Adapts the SSDConnection contract to this app's HTTP helper. Each data method sends a GET
 * through OkHttpClientUtils and passes the outcome to the caller's SSDRequestDataCallBack: a
 * response body goes to updateData and an error message goes to noData. Four methods call fixed
 * endpoints, some with fixed or added query parameters. getRequest accepts any URL. JumpAppLoan
 * turns a JSON product record into a call on WealthUtil that opens a product detail screen.
 */
package com.taldavex.myapplication.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.sybetro.pubmodle.utils.SSDConnection;
import com.sybetro.pubmodle.utils.SSDRequestDataCallBack;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so calls share no state, and each anonymous callback is tied only to the request
 * that created it.
 */
public class SSDConnectionImpl implements SSDConnection {

    /**
     * The caller's params map is ignored, so the query is always the four fixed config-lookup keys
     * below. Unlike the other methods, this one goes through getWithSuccessCallback, and errors
     * are not toasted.
     */
    @Override
    public void getMemberTipContent(Activity activity, Map<String, String> params, final SSDRequestDataCallBack callBack) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("channelCode", "MEMBER_CENTER");
        postParams.put("instanceCode", "INDEX");
        postParams.put("keyCode", "MEMBER_ENTRANCE");
        postParams.put("function", "JSON");
        OkHttpClientUtils.getWithSuccessCallback(activity, "https://api.example/mapi/bsappconfig/key/getByCode.json", postParams, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
                // The raw response string is passed on unparsed, and decoding is left to the
                // callback.
                callBack.updateData(response);
            }

            @Override
            public void onError(String msg) {
                // Failures reach the caller only as a message string through noData, with no
                // exception raised.
                callBack.noData(msg);
            }
        });
    }

    /**
     * 获取会员信息
     */
    @Override
    public void getMemberInfo(Activity activity, Map<String, String> params, final SSDRequestDataCallBack callBack) {
        // Sends a new empty map, so any params the caller supplies are never sent.
        OkHttpClientUtils.getWithCallback(activity, "https://api.example/mapi/cspuser/phone_user/memberInfo.json", new HashMap(), false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
                callBack.updateData(response);
            }

            @Override
            public void onError(String msg) {
                callBack.noData(msg);
            }
        });    }

    @Override
    public void getLibDetailData(Activity activity, Map<String, String> params, final SSDRequestDataCallBack callBack) {
        // Forwards the caller's params unchanged as the query.
        OkHttpClientUtils.getWithCallback(activity, "https://api.example/mfabric/cspadve/product/detail.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
                callBack.updateData(response);
            }

            @Override
            public void onError(String msg) {
                callBack.noData(msg);
            }
        });
    }

    @Override
    public void getRecommendProductData(Activity activity, Map<String, String> params, final SSDRequestDataCallBack callBack) {
        // Writes into the caller's own map. These eight entries overwrite any values the caller
        // set under the same names and stay in the map after the call returns. A null map fails
        // here with a NullPointerException.
        params.put("channelCode", "FQD");
        params.put("sceneCode", "OPTIMIZATION_LOAN");
        params.put("template", "CREDIT_INDEX_CORNER");
        params.put("interlocution", "false");
        params.put("addLoanRateTag", "false");
        params.put("simpleFormat", "false");
        params.put("format", "true");
        params.put("pageSize", "15");
        OkHttpClientUtils.getWithCallback(activity, "https://api.example/mfabric/cspadve/product/queryUserNotApplyList.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
                callBack.updateData(response);
            }

            @Override
            public void onError(String msg) {
                callBack.noData(msg);
            }
        });
    }

    @Override
    public void getRequest(Activity activity, String url, Map<String, String> params, boolean isToast, final SSDRequestDataCallBack callBack) {
        // The only method here that lets the caller choose both the URL and whether errors are
        // toasted; the others always pass false.
        OkHttpClientUtils.getWithCallback(activity, url, params, isToast, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
                callBack.updateData(response);
            }

            @Override
            public void onError(String msg) {
                callBack.noData(msg);
            }
        });
    }

    @Override
    public void JumpAppLoan(Activity appCompatActivity, String json) {
        // Parses the JSON into ProductMsgDetail, and a null result skips navigation without any
        // callback or error.
        ProductMsgDetail productMsgDetail = JSON.parseObject(json, ProductMsgDetail.class);
        if (productMsgDetail != null) {
            // Returns early when the activity is already finishing, so no detail screen is opened
            // from a screen that is closing.
            if (appCompatActivity.isFinishing()) {
                return;
            }
            WealthUtil.openProductDetail(appCompatActivity, productMsgDetail);
        }
    }

}
