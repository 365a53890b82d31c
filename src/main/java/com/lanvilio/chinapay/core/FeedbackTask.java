/*
 * Submits user feedback to the payment server in the background and reports the outcome as a
 * toast. The constructor builds a GetFeedback.Req XML message from AppConfig values and the
 * caller's fields, and encrypts it right away. onPreExecute shows a non-cancelable progress dialog
 * on the UI thread. doInBackground then starts an HttpPostTask and polls the global
 * AppConfig.response and AppConfig.request fields until a reply, an abort or the limit is reached.
 * onPostExecute dismisses the dialog and turns the parsed result into a message, so the polling
 * depends on no other request writing those fields meanwhile.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

import java.io.StringReader;
import java.util.Objects;

public class FeedbackTask extends AsyncTask {

    /**
     * requestXml keeps the plain message after construction, and encryptedRequest is the only form
     * that doRequest posts.
     */
    String requestXml = "";
    String encryptedRequest = "";
    /**
     * Created in onPreExecute and dismissed in showFeedbackResult, so showFeedbackResult relies on
     * onPreExecute having run first on the same task.
     */
    ProgressDialog progressDialog;
    Activity activity;

    /**
     * Every AppConfig value is read here at construction, not when the task executes, so later
     * changes to AppConfig do not reach this message.
     */
    public FeedbackTask(Activity activity, String comments, String idType, String idNo,
                        String realName, String mobileNumber) {
        super();
        this.activity = activity;

        // 组建请求报文
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<CpPay application=\"GetFeedback.Req\" version=\""
                + AppConfig.version
                + "\" pluginVersion=\""
                + AppConfig.pluginVersion
                + "\" terminalModel=\""
                + AppConfig.terminalModel
                + "\" terminalOs=\""
                + AppConfig.terminalOs
                + "\" pluginSerialNo=\""
                + AppConfig.pluginSerialNo
                + "\" terminalPhysicalNo=\""
                + AppConfig.terminalPhysicalNo
                + "\">"
                + "<merchantId>"
                + AppConfig.merchantId
                + "</merchantId>"
                + "<merchantOrderId>"
                + AppConfig.merchantOrderId
                + "</merchantOrderId>"
                + "<comments>"
                + ChinaPayUtils.escapeXml(comments)
                + "</comments>"
                + "<idType>"
                + escapeXml(idType)
                + "</idType>"
                + "<idNo>"
                + escapeXml(idNo)
                + "</idNo>"
                + "<realName>"
                + escapeXml(realName)
                + "</realName>"
                + "<mobileNumber>"
                + escapeXml(mobileNumber)
                + "</mobileNumber>"
                + "</CpPay>";

        // If encryption throws, the error is only printed and encryptedRequest keeps its initial
        // value, which doRequest then posts unchanged.
        try {
            encryptedRequest = ChinaPayUtils.buildRequest(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same five-character replacement as PayTask.escapeXml, used here for idType, idNo, realName
     * and mobileNumber, while comments goes through ChinaPayUtils.escapeXml instead; a null input
     * returns null and is concatenated as the text "null".
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int k = 0; k < value.length(); k++) {
            char c = value.charAt(k);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The post task is stored in AppConfig.request before it starts, because the loop below reads
     * a later null in that field as HttpPostTask reporting failure.
     */
    protected PayResult doRequest(Integer... params) {
        HttpPostTask request = ChinaPayUtils.createPostTask(AppConfig.httpUrl + "/cpServer", encryptedRequest);
        AppConfig.session = new ConnectionHelper(activity);
        AppConfig.request = request;
        AppConfig.session.start(request);
        // The limit is checked before each sleep, so i runs from 0 to 200 and up to 201 sleeps of
        // 300 ms (about 60 s) pass before the loop gives up.
        int i = 0;
        while (AppConfig.response == null) {
            if (AppConfig.request == null) {
                AppConfig.request = null;
                return null;
            }
            if (i > 200)
                break;
            try {
                i++;
                Thread.sleep(300);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
        // Null here means the wait ran out; a reply that fails isResponseValid is cleared and
        // replaced by a PayResult wrapping a NetworkError, so the caller still gets an object.
        if (AppConfig.response == null) {
            return null;
        } else if (AppConfig.response != null) {
            if (!ChinaPayUtils.isResponseValid(AppConfig.response)) {
                AppConfig.response = null;
                NetworkError networkError = new NetworkError();
                return new PayResult(Objects.requireNonNull(networkError));
            }
        }
        // Unlike InitTask and PayTask, a parse exception here returns null, so showFeedbackResult
        // reports it with the same timeout toast as an unanswered request.
        ConfigXmlParser parser = new ConfigXmlParser();
        try {
            parser.setParseMode(6); // 设置解析标识
            parser.parse(new StringReader(AppConfig.response));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return parser.getResponseInfo();
    }

    /**
     * Maps the result to a toast: null gives the timeout text; an empty respCode gives
     * AppConfig.errorInfo if AppConfig.errorCode is set, otherwise a parse-failure text; "0000"
     * reports success; any other code reports a generic failure.
     */
    protected void showFeedbackResult(PayResult result) {
        AppConfig.response = null;
        progressDialog.dismiss();
        if (result == null) {
            Toast.makeText(activity, "网络连接超时,请重试", Toast.LENGTH_SHORT).show();
        } else if (result.getRespCode() == null || result.getRespCode().equals("")) {
            if (AppConfig.errorCode == null || AppConfig.errorCode.equals("")) {
                Toast.makeText(activity, "报文解析失败,请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, AppConfig.errorInfo + ",请重试",
                        Toast.LENGTH_SHORT).show();
            }
            // Cleared only in this branch, so an error text set by this exchange is not shown
            // again on the next submission.
            AppConfig.errorCode = "";
            AppConfig.errorInfo = "";
        } else if (result.getRespCode().equals("0000")) {
            Toast.makeText(activity, "意见提交成功", Toast.LENGTH_SHORT)
                    .show();
            // The activity closes only on success, so every failure leaves the feedback form open
            // for another try.
            activity.finish();
        } else {
            Toast.makeText(activity, "意见提交失败，请重试",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cast needs execute to have been given an Integer array; an array of any other runtime
     * type would throw ClassCastException here.
     */
    @SuppressWarnings("unchecked")
    protected Object doInBackground(Object... params) {
        return doRequest((Integer[]) params);
    }

    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object value) {
        showFeedbackResult((PayResult) value);
    }

    /**
     * Runs on the UI thread before doInBackground; setCancelable(false) keeps the dialog on screen
     * for the whole polling wait.
     */
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("联网中,请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

}
