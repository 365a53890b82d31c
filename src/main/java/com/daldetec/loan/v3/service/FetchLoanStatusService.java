/*
 * Fetches the logged-in user's loan status list on the IntentService worker thread and reports the
 * outcome in a broadcast limited to this app's package. The request goes through RequestClient
 * with one RequestFuture serving as both the success and the error listener. The worker blocks on
 * that future for the same timeout given to the request. Each handled Intent ends with one result
 * broadcast carrying code, content and msg.
 */
package com.daldetec.loan.v3.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.daldetec.loan.ESB.ApiUrls;
import com.daldetec.loan.ESB.RequestClient;
import com.daldetec.loan.ESB.UserManager;
import com.daldetec.loan.log.LogUtils;
import com.daldetec.loan.utils.ServiceUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取借款状态的服务
 */

public class FetchLoanStatusService extends IntentService {

    private static final String extra_fetch_timeout = "extra_fetch_timeout";

    /**
     * 发送请求
     *
     * @param context 上下文
     * @param timeout 超时时间，毫秒
     */
    public static void fetchLoanStatus(Context context, long timeout) {
        Intent intent = new Intent(context, FetchLoanStatusService.class);
        intent.putExtra(extra_fetch_timeout, timeout);
        ServiceUtils.startService(context, intent);
    }

    public FetchLoanStatusService() {
        super("example-fetch-loan-status-service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The defaults describe failure: code 1, an empty JSON array and a generic message; only a
        // successful parse switches code to 0.
        int code = 1;
        String content = "[]";
        String msg = "获取失败";

        // A logged-out user gets an immediate code-1 broadcast, and no request is made.
        if (!UserManager.getInstance().isLoggedIn(this)) {
            sendResultBroadcast(code, content, "用户未登录");
            return;
        }
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        final long timeout = readTimeout(intent);
        RequestClient.getInstance().send(this, getLoanStatusApi(), buildParams(), timeout, future, future);

        try {
            // Blocks for up to timeout ms, e.g. 30000 when the caller gave none. A timeout throws
            // TimeoutException and a failed request ExecutionException.
            JSONObject rObj = future.get(timeout, TimeUnit.MILLISECONDS);
            // A missing Result counts as failure through the default 1. The return still passes
            // through finally, so the broadcast carries the generic failure message.
            if (rObj == null || rObj.optInt("Result", 1) != 0) {
                return;
            } else {
                JSONArray cObj = rObj.optJSONArray("Content");
                if (cObj == null) {
                    // The server's message is reported even though code stays 1.
                    msg = rObj.optString("ResultMessage", "获取失败");
                    return;
                }
                code = 0;
                // The array is turned back into JSON text so the broadcast can carry it as a
                // String.
                content = cObj.toString();
                msg = rObj.optString("ResultMessage", "获取成功");
            }
        } catch (InterruptedException e) {
            // An interrupted wait is reported with the same timeout message as a real timeout.
            msg = "获取超时";
            logError(e);
        } catch (ExecutionException e) {
            logError(e);
        } catch (TimeoutException e) {
            msg = "获取超时";
            logError(e);
        } catch (Exception e) {
            logError(e);
        } finally {
            sendResultBroadcast(code, content, msg);
        }
    }

    /**
     * The action is prefixed with the package name, and setPackage limits delivery to receivers in
     * this app; empty content is sent as "[]".
     */
    private void sendResultBroadcast(int code, String content, String msg) {
        Intent resultBroadcastIntent = new Intent();
        resultBroadcastIntent.setAction(getPackageName() + ".action.DALDETEC_LOAN_STATUS_FETCH_RESULT");
        resultBroadcastIntent.setPackage(getPackageName());
        resultBroadcastIntent.putExtra("code", code);
        resultBroadcastIntent.putExtra("content", TextUtils.isEmpty(content) ? "[]" : content);
        resultBroadcastIntent.putExtra("msg", msg);

        sendBroadcast(resultBroadcastIntent);
    }

    private void logError(Throwable e) {
        LogUtils.error(">>", "FetchLoanStatusService", e);
    }

    private long readTimeout(Intent intent) {
        if (intent != null) {
            long timeout;
            // The default of 30 * 1000 = 30000 ms applies when the extra is missing, as it does
            // for a null Intent below.
            timeout = intent.getLongExtra(extra_fetch_timeout, 30 * 1000);
            return timeout;
        }
        return 30 * 1000;
    }

    private String getLoanStatusApi() {
        return ApiUrls.getInstance().loanStatusUrl;
    }

    private HashMap<String, String> buildParams() {
        // An empty map with initial capacity 0, so the status endpoint is called with no
        // parameters.
        HashMap<String, String> params = new HashMap<>(0);
        return params;
    }
}
