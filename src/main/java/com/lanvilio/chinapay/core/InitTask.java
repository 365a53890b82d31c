package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.util.PayData;
import com.lanvilio.chinapay.util.PayUtils;

import java.io.StringReader;
import java.util.Objects;

/**
 * Sends Init.Req with no loading dialog. On success it verifies the received configuration and
 * then starts a CheckOrderTask.
 */
public class InitTask extends AsyncTask {

    Activity activity;
    String requestXml = "";
    String encryptedRequest = "";

    public InitTask(Activity activity) {
        super();
        this.activity = activity;
        // 组建请求报文
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<CpPay application=\"Init.Req\" version=\""
                + PayData.version
                + "\" pluginVersion=\""
                + PayData.pluginVersion
                + "\" terminalModel=\""
                + PayData.terminalModel
                + "\" terminalOs=\""
                + PayData.terminalOs
                + "\""
                + " terminalPhysicalNo=\""
                + PayData.terminalPhysicalNo
                + "\">"
                + "<configVersion>"
                + PayData.pluginVersion
                + "</configVersion>"
                + "<merchantId>"
                + PayData.merchantId + "</merchantId></CpPay>";

        try {
            encryptedRequest = PayUtils.encrypt(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same polling scheme as PayTask.doRequest, capped at 201 sleeps of 300 ms (about 60 s).
     */
    protected PayResult doInit(Integer... params) {

        HttpPostTask request = PayUtils.createRequest(AppConfig.serverAddress + "/cpServer",
                encryptedRequest);
        PayData.connectionHelper = new ConnectionHelper(activity);
        PayData.currentRequest = request;
        PayData.connectionHelper.start(request);
        int i = 0;
        while (PayData.response == null) {
            if (PayData.currentRequest == null) {
                PayData.currentRequest = null;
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
        if (PayData.response == null) {
            return null;
        } else if (PayData.response != null) {
            if (!PayUtils.isValidResponse(PayData.response)) {
                PayData.response = null;
                NetworkError networkError = new NetworkError();
                return new PayResult(Objects.requireNonNull(networkError));
            }
        }
        ConfigXmlParser parser = new ConfigXmlParser();
        try {
            // A parse exception is only printed. The parser's partial result is still returned,
            // and an empty result code is handled in handleInitResult.
            parser.setParseMode(1); // 设置解析标识
            parser.parse(new StringReader(PayData.response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parser.getResponseInfo();
    }

    protected void handleInitResult(PayResult result) {
        // Cleared first so the CheckOrderTask started below waits for its own reply rather than
        // this one.
        PayData.response = null;
        if (result == null) {
            // Errors are not shown once the activity is finishing, since the dialog would have no
            // live window.
            if (activity.isFinishing()) {
                return;
            } else {
                if (PayUtils.useCustomDialog) {
                    PayUtils.showCustomError(
                            activity,
                            "9901",
                            "网络连接超时",
                            null);

                } else {
                    PayUtils.showError(
                            activity,
                            "9901",
                            "网络连接超时",
                            null);
                }
            }
        } else if (result.getResultCode() == null || result.getResultCode().equals("")) {
            if (AppConfig.errorCode != null && !AppConfig.errorCode.equals("")) {
                if (activity.isFinishing()) {
                    return;
                } else {
                    if (PayUtils.useCustomDialog) {
                        PayUtils.showCustomError(
                                activity,
                                AppConfig.errorCode,
                                AppConfig.errorMessage,
                                null);
                    } else {
                        PayUtils.showError(
                                activity,
                                AppConfig.errorCode,
                                AppConfig.errorMessage,
                                null);
                    }
                }
            } else {
                if (activity.isFinishing()) {
                    return;
                } else {
                    if (PayUtils.useCustomDialog) {
                        PayUtils.showCustomError(
                                activity,
                                "9903",
                                "初始化报文解析失败",
                                null);

                    } else {
                        PayUtils.showError(
                                activity,
                                "9903",
                                "初始化报文解析失败",
                                null);
                    }
                }
            }
        } else if (result.getResultCode().equals("0000")) {
            // 配置信息为空或校验一致时继续验证订单
            if (PayData.configContent == null || PayData.configContent.equals("")) {
                if (!PayUtils.useCustomDialog && !PayUtils.returnToCaller) {
                    Initialize.initInfoView.setText("正在验证订单");
                }
                CheckOrderTask task = new CheckOrderTask(activity);
                task.execute(new Integer[0]);
            } else {
                // The configuration is accepted only if the digest of the trimmed content followed
                // by terminalPhysicalNo equals PayData.configHash. Any mismatch stops the flow
                // with 9904.
                String md5 = PayUtils.digest(PayData.configContent.trim()
                        + PayData.terminalPhysicalNo);
                if (md5.equals(PayData.configHash)) {
                    // The status text is updated only when the plain Initialize screen is in use,
                    // that is, neither custom dialogs nor return-to-caller.
                    if (!PayUtils.useCustomDialog && !PayUtils.returnToCaller) {
                        Initialize.initInfoView.setText("正在验证订单");
                    }
                    CheckOrderTask task = new CheckOrderTask(activity);
                    task.execute(new Integer[0]);
                } else {
                    if (PayUtils.useCustomDialog) {
                        PayUtils.showCustomError(
                                activity,
                                "9904",
                                "配置文件验证失败",
                                null);
                    } else {
                        PayUtils.showError(
                                activity,
                                "9904",
                                "配置文件验证失败",
                                null);
                    }
                }
            }
        } else {
            if (PayUtils.useCustomDialog) {
                PayUtils.showCustomError(
                        activity,
                        result.getResultCode(),
                        "初始化失败，" + result.getResultDesc(),
                        null);
            } else {
                PayUtils.showError(
                        activity,
                        result.getResultCode(),
                        "初始化失败，" + result.getResultDesc(),
                        null);
            }
            return;
        }
    }

    @SuppressWarnings("unchecked")
    protected Object doInBackground(Object... params) {
        return doInit((Integer[]) params);
    }

    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object value) {
        handleInitResult((PayResult) value);
    }

}
