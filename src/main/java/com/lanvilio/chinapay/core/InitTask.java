/*
 * Runs the first server exchange of the payment flow: it sends an Init.Req message and, if the
 * reply is accepted, starts CheckOrderTask to verify the order. The constructor builds and
 * encrypts the XML, and doInBackground posts it with HttpPostTask while polling the global
 * AppConfig.response and AppConfig.request fields. onPostExecute, on the UI thread, turns the
 * parsed PayResult into either that next task or an error dialog from
 * ChinaPayUtils.showResultDialog. This task shows no progress dialog of its own.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

import java.io.StringReader;
import java.util.Objects;

public class InitTask extends AsyncTask {

    /**
     * encryptedRequest is what doInit posts; requestXml keeps the plain text.
     */
    Activity activity;
    String requestXml = "";
    String encryptedRequest = "";

    /**
     * Unlike the pay and feedback messages, this one carries no pluginSerialNo attribute and sends
     * AppConfig.pluginVersion as configVersion alongside merchantId.
     */
    public InitTask(Activity activity) {
        super();
        this.activity = activity;
        // 组建请求报文
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<CpPay application=\"Init.Req\" version=\""
                + AppConfig.version
                + "\" pluginVersion=\""
                + AppConfig.pluginVersion
                + "\" terminalModel=\""
                + AppConfig.terminalModel
                + "\" terminalOs=\""
                + AppConfig.terminalOs
                + "\""
                + " terminalPhysicalNo=\""
                + AppConfig.terminalPhysicalNo
                + "\">"
                + "<configVersion>"
                + AppConfig.pluginVersion
                + "</configVersion>"
                + "<merchantId>"
                + AppConfig.merchantId + "</merchantId></CpPay>";

        // A failed encryption is only printed, leaving encryptedRequest at its initial value for
        // doInit to post.
        try {
            encryptedRequest = ChinaPayUtils.buildRequest(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wait as the other tasks: the request is registered in AppConfig.request before
     * starting, and a limit of 200 checked before each sleep allows up to 201 sleeps of 300 ms,
     * about 60 s.
     */
    protected PayResult doInit(Integer... params) {

        HttpPostTask request = ChinaPayUtils.createPostTask(AppConfig.httpUrl + "/cpServer",
                encryptedRequest);
        AppConfig.session = new ConnectionHelper(activity);
        AppConfig.request = request;
        AppConfig.session.start(request);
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
        // A reply that fails isResponseValid is cleared and returned as a PayResult wrapping a
        // NetworkError rather than as null, so handleInitResult does not treat it as a timeout.
        if (AppConfig.response == null) {
            return null;
        } else if (AppConfig.response != null) {
            if (!ChinaPayUtils.isResponseValid(AppConfig.response)) {
                AppConfig.response = null;
                NetworkError networkError = new NetworkError();
                return new PayResult(Objects.requireNonNull(networkError));
            }
        }
        // A parse exception is only printed, and whatever getResponseInfo then holds is still
        // returned, so handleInitResult decides from its respCode.
        ConfigXmlParser parser = new ConfigXmlParser();
        try {
            parser.setParseMode(1); // 设置解析标识
            parser.parse(new StringReader(AppConfig.response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parser.getResponseInfo();
    }

    /**
     * Clears AppConfig.response, then maps the result: null gives 9901; an empty respCode gives
     * AppConfig.errorCode and errorInfo if set, otherwise 9903; "0000" moves on to the config
     * check; any other code is shown with the server's description.
     */
    protected void handleInitResult(PayResult result) {
        AppConfig.response = null;
        if (result == null) {
            // In the null and empty-code cases nothing is shown once the activity is finishing, so
            // no dialog gets attached to a closing window.
            if (activity.isFinishing()) {
                return;
            } else {
                if (ChinaPayUtils.partnerMode) {
                    ChinaPayUtils.showResultDialog(
                            activity,
                            "9901",
                            "网络连接超时",
                            null);

                } else {
                    ChinaPayUtils.showResultDialog(
                            activity,
                            "9901",
                            "网络连接超时",
                            null);
                }
            }
        } else if (result.getRespCode() == null || result.getRespCode().equals("")) {
            // A non-empty AppConfig.errorCode takes precedence over the generic 9903 text, and
            // unlike FeedbackTask it is not cleared here.
            if (AppConfig.errorCode != null && !AppConfig.errorCode.equals("")) {
                if (activity.isFinishing()) {
                    return;
                } else {
                    if (ChinaPayUtils.partnerMode) {
                        ChinaPayUtils.showResultDialog(
                                activity,
                                AppConfig.errorCode,
                                AppConfig.errorInfo,
                                null);
                    } else {
                        ChinaPayUtils.showResultDialog(
                                activity,
                                AppConfig.errorCode,
                                AppConfig.errorInfo,
                                null);
                    }
                }
            } else {
                if (activity.isFinishing()) {
                    return;
                } else {
                    if (ChinaPayUtils.partnerMode) {
                        ChinaPayUtils.showResultDialog(
                                activity,
                                "9903",
                                "初始化报文解析失败",
                                null);

                    } else {
                        ChinaPayUtils.showResultDialog(
                                activity,
                                "9903",
                                "初始化报文解析失败",
                                null);
                    }
                }
            }
        } else if (result.getRespCode().equals("0000")) {
            // 配置信息为空或校验一致时继续验证订单
            if (AppConfig.configFile == null || AppConfig.configFile.equals("")) {
                // The status text on Initialize.initInfoView is updated only when neither partner
                // mode is on; CheckOrderTask runs in every mode.
                if (!ChinaPayUtils.partnerMode && !ChinaPayUtils.secondPartnerMode) {
                    Initialize.initInfoView.setText("正在验证订单");
                }
                // With no configuration file the digest check is skipped and order verification
                // starts directly, passing an empty Integer array as the task parameters.
                CheckOrderTask task = new CheckOrderTask(activity);
                task.execute(new Integer[0]);
            } else {
                // The configuration is accepted only if the digest of the trimmed content followed
                // by terminalPhysicalNo equals AppConfig.configFileHash. Any mismatch stops the flow
                // with 9904.
                String md5 = ChinaPayUtils.md5Hex(AppConfig.configFile.trim()
                        + AppConfig.terminalPhysicalNo);
                if (md5.equals(AppConfig.configFileHash)) {
                    if (!ChinaPayUtils.partnerMode && !ChinaPayUtils.secondPartnerMode) {
                        Initialize.initInfoView.setText("正在验证订单");
                    }
                    CheckOrderTask task = new CheckOrderTask(activity);
                    task.execute(new Integer[0]);
                } else {
                    // A digest mismatch shows 9904 without the isFinishing check used in the null
                    // and empty-code cases.
                    if (ChinaPayUtils.partnerMode) {
                        ChinaPayUtils.showResultDialog(
                                activity,
                                "9904",
                                "配置文件验证失败",
                                null);
                    } else {
                        ChinaPayUtils.showResultDialog(
                                activity,
                                "9904",
                                "配置文件验证失败",
                                null);
                    }
                }
            }
        } else {
            // For example, a reply with respCode 1001 and respDesc X is shown as code 1001 with
            // the text 初始化失败，X.
            if (ChinaPayUtils.partnerMode) {
                ChinaPayUtils.showResultDialog(
                        activity,
                        result.getRespCode(),
                        "初始化失败，" + result.getRespDesc(),
                        null);
            } else {
                ChinaPayUtils.showResultDialog(
                        activity,
                        result.getRespCode(),
                        "初始化失败，" + result.getRespDesc(),
                        null);
            }
            return;
        }
    }

    /**
     * The cast needs execute to have been given an Integer array; an array of another runtime type
     * would throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected Object doInBackground(Object... params) {
        return doInit((Integer[]) params);
    }

    /**
     * Runs on the UI thread, which handleInitResult needs because it shows dialogs and updates
     * Initialize.initInfoView.
     */
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object value) {
        handleInitResult((PayResult) value);
    }

}
