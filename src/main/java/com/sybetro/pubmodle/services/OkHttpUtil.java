package com.sybetro.pubmodle.services;

import android.app.Activity;
import android.text.TextUtils;

import com.lanmevel.uamodule.util.MapUtil;
import com.lanmevel.uamodule.util.getMD5_32small;
import com.sybetro.pubmodle.CommonUtil;
import com.sybetro.pubmodle.SSDManager;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.view.LoadingView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads of the OCR screens: the form's File values go as files, the rest as fields signed with the product
 * key like the other product-model requests; the answer reaches the callback on the main thread.
 */
public class OkHttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void ocrUpload(final Activity activity, String url, HashMap<String, Object> params,
                                 final boolean showProgress, final DataResponseInterface callback) {
        SSDManager manager = SSDManager.getInstance();
        params.put("deviceType", "A");
        params.put("appVersion", CommonUtil.getVersion(activity));
        params.put("appName", manager.getSdkChannel());
        params.put("bundleName", manager.getBundleName());
        String channel = CommonUtil.getValue(activity, "UMENG_CHANNEL");
        params.put("appChannel", TextUtils.isEmpty(channel) ? "test" : channel);
        params.put("timestamp", "" + System.currentTimeMillis() / 1000);
        Map<String, Object> fields = new HashMap<>();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
            } else if (value != null) {
                fields.put(entry.getKey(), value);
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        body.addFormDataPart("sign", getMD5_32small.toMd5Hex(MapUtil.getInstance().buildQueryString(fields)
                + "&" + manager.getProductSignKey()));
        final LoadingView loading = showProgress && !activity.isFinishing() ? new LoadingView(activity) : null;
        if (loading != null) {
            loading.show();
        }
        CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                finish(response.body().string());
            }

            private void finish(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (TextUtils.isEmpty(result)) {
                            if (!activity.isFinishing()) {
                                ToastUtil.show(activity, "网络不稳定，请稍后重试！");
                            }
                        } else {
                            callback.updateData(result);
                        }
                    }
                });
            }
        });
    }
}
