/*
 * Submits the card payment for the current order and hands the outcome either back to the
 * embedding caller or to the ResultInfo screen. The constructor builds an OrderPay.Req XML message
 * from card, holder and order fields and encrypts it. onPreExecute shows a LoadingDialog in
 * partnerMode or a ProgressDialog otherwise, and doInBackground posts the message with
 * HttpPostTask while polling the global AppConfig fields. onPostExecute passes the parsed
 * PayResult to showResult. In either partner mode the result is stored as an XML fragment in
 * ChinaPayUtils.resultXml; otherwise it goes to ResultInfo as intent extras.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lanvilio.chinapay.activity.ResultInfo;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

import java.io.StringReader;
import java.util.Objects;

public class PayTask extends AsyncTask {

    String requestXml = "";
    String encryptedRequest = "";
    /**
     * Only one of these two is created per task, chosen by ChinaPayUtils.partnerMode in
     * onPreExecute.
     */
    LoadingDialog dialog;
    ProgressDialog progressDialog;
    Activity activity;

    /**
     * Set only on the partner-mode path of showResult, where they become the fragment stored in
     * ChinaPayUtils.resultXml.
     */
    private String resultCode;
    private String resultDesc;

    /**
     * Only the caller-supplied values pass through escapeXml; the AppConfig values, including
     * merchantOrderTime, payType, orderKey, keyVersion and sign, are inserted as they are, and the
     * amount comes from orderAmt rather than from AppConfig.
     */
    public PayTask(Activity activity, String panType, String pan, String pin,
                   String panData, String cvn2, String realName, String idType,
                   String idNo, String mobileNumber, String email, String orderAmt) {
        super();
        this.activity = activity;

        // 组建请求报文
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<CpPay application=\"OrderPay.Req\" version=\""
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
                + "<merchantOrderTime>"
                + AppConfig.merchantOrderTime
                + "</merchantOrderTime>"
                + "<merchantOrderAmt>"
                + escapeXml(orderAmt)
                + "</merchantOrderAmt>"
                + "<payType>"
                + AppConfig.payType
                + "</payType>"
                + "<orderKey>"
                + AppConfig.orderKey
                + "</orderKey>"
                + "<panType>"
                + escapeXml(panType)
                + "</panType>"
                + "<pan>"
                + escapeXml(pan)
                + "</pan>"
                + "<pin>"
                + escapeXml(pin)
                + "</pin>"
                + "<panData>"
                + escapeXml(panData)
                + "</panData>"
                + "<cvn2>"
                + escapeXml(cvn2)
                + "</cvn2>"
                + "<realName>"
                + escapeXml(realName)
                + "</realName>"
                + "<idType>"
                + escapeXml(idType)
                + "</idType>"
                + "<idNo>"
                + escapeXml(idNo)
                + "</idNo>"
                + "<mobileNumber>"
                + escapeXml(mobileNumber)
                + "</mobileNumber>"
                + "<email>"
                + escapeXml(email)
                + "</email>"
                + "<keyVersion>"
                + AppConfig.keyVersion
                + "</keyVersion>"
                + "<sign>"
                + AppConfig.sign
                + "</sign>"
                + "</CpPay>";

        // A failed encryption is only printed, leaving encryptedRequest at its initial value for
        // doRequest to post.
        try {
            encryptedRequest = ChinaPayUtils.buildRequest(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the five XML special characters so user input cannot break the message structure,
     * e.g. "a<b&c" becomes "a&lt;b&amp;c". A null input returns null, which string concatenation
     * then writes as the text "null".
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
     * Sends the request, then polls AppConfig.response every 300 ms. The limit check runs before
     * each sleep, so up to 301 sleeps (about 90 s) happen before giving up. A null return means
     * timeout or abort.
     */
    protected PayResult doRequest(Integer... params) {

        // The task is stored in AppConfig.request before it starts, because HttpPostTask clears
        // that field to signal failure and the loop watches for it.
        HttpPostTask request = ChinaPayUtils.createPostTask(AppConfig.httpUrl + "/cpServer", encryptedRequest);
        AppConfig.session = new ConnectionHelper(activity);
        AppConfig.request = request;
        AppConfig.session.start(request);
        int i = 0;
        while (AppConfig.response == null) {
            if (AppConfig.request == null) {
                AppConfig.request = null;
                return null;
            }
            if (i > 300)
                break;
            try {
                i++;
                Thread.sleep(300);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
        // A reply that fails isResponseValid is cleared and returned as a PayResult wrapping a
        // NetworkError, which showResult handles like any other non-null result.
        if (AppConfig.response == null) {
            return null;
        } else if (AppConfig.response != null) {
            if (!ChinaPayUtils.isResponseValid(AppConfig.response)) {
                AppConfig.response = null;
                NetworkError networkError = new NetworkError();
                return new PayResult(Objects.requireNonNull(networkError));
            }
        }
        // A parse exception is only printed and the parser's response info is still returned, so
        // showResult works from whatever respCode it holds.
        ConfigXmlParser parser = new ConfigXmlParser();
        try {
            parser.setParseMode(3); // 设置解析标识
            parser.parse(new StringReader(AppConfig.response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parser.getResponseInfo();
    }

    /**
     * Must dismiss the same dialog type that onPreExecute created, so both methods need to test
     * the same flag. Clearing AppConfig.response here lets the next request wait for a fresh reply.
     */
    protected void showResult(PayResult value) {

        if (ChinaPayUtils.partnerMode) {
            dialog.dismiss();
        } else {
            progressDialog.dismiss();
        }
        AppConfig.response = null;

        // Result mapping: null becomes 9901 (timeout). An empty result code becomes
        // AppConfig.errorCode if that is set, otherwise 9903 (parse failure). Anything else is the
        // server's code and description. In this mode the result goes back to the caller through
        // ChinaPayUtils.resultXml.
        if (ChinaPayUtils.secondPartnerMode || ChinaPayUtils.partnerMode) {
            if (value == null) {
                resultCode = "9901";
                resultDesc = "网络链接超时";
            } else if (value.getRespCode() == null || value.getRespCode().equals("")) {
                if (AppConfig.errorCode == null || AppConfig.errorCode.equals("")) {
                    resultCode = "9903";
                    resultDesc = "报文解析失败";
                } else {
                    resultCode = AppConfig.errorCode;
                    resultDesc = AppConfig.errorInfo;
                }
            } else {
                resultCode = value.getRespCode();
                resultDesc = value.getRespDesc();
            }
            String respMsg;
            // "0000" produces only a respCode element; for example, code 9901 with description
            // 网络链接超时 produces <respCode>9901</respCode><respDesc>网络链接超时</respDesc>.
            if (resultCode.equals("0000")) {
                respMsg = "<respCode>0000</respCode>";
            } else if (resultCode == null || resultCode.equals("")) {
                respMsg = "<respCode>11111</respCode><respDesc>"
                        + activity.getString(ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage, "string", "cp_reason_unknow"))
                        + "</respDesc>";
            } else if (resultDesc == null || resultDesc.equals("")) {
                // An empty description is replaced by the text of the
                // "cp_reason_unknow" string resource.
                respMsg = "<respCode>"
                        + resultCode
                        + "</respCode>"
                        + "<respDesc>"
                        + activity.getString(ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage, "string", "cp_reason_unknow"))
                        + "</respDesc>";
            } else {
                respMsg = "<respCode>" + resultCode + "</respCode>"
                        + "<respDesc>" + resultDesc + "</respDesc>";
            }
            // The caller reads the outcome from ChinaPayUtils.resultXml after this activity
            // finishes, and the static CheckOrderTask.cardInfo is cleared at the same time.
            ChinaPayUtils.resultXml = respMsg;
            activity.finish();
            CheckOrderTask.cardInfo = null;
        } else {
            // Same mapping as the partner branch (null gives 9901, an empty code gives
            // AppConfig.errorCode or 9903, otherwise the server's pair), delivered as extras under
            // the keys resultCode and resultDesc.
            Intent intent = new Intent(activity, ResultInfo.class);
            if (value == null) {
                Bundle bundle = new Bundle();
                bundle.putString("resultCode", "9901");
                bundle.putString("resultDesc", "网络链接超时");
                intent.putExtras(bundle);
            } else if (value.getRespCode() == null || value.getRespCode().equals("")) {
                Bundle bundle = null;
                if (AppConfig.errorCode == null || AppConfig.errorCode.equals("")) {
                    bundle = new Bundle();
                    bundle.putString("resultCode", "9903");
                    bundle.putString("resultDesc", "报文解析失败");
                    intent.putExtras(bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString("resultCode", AppConfig.errorCode);
                    bundle.putString("resultDesc", AppConfig.errorInfo);
                    intent.putExtras(bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("resultCode", value.getRespCode());
                bundle.putString("resultDesc", value.getRespDesc());
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        }
        // Closes the payment screen in both modes, so going back from ResultInfo does not return
        // to the filled-in card form.
        activity.finish();
    }

    /**
     * The cast needs execute to have been given an Integer array; another runtime array type would
     * throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected Object doInBackground(Object... params) {
        return doRequest((Integer[]) params);
    }

    /**
     * Runs on the UI thread, which showResult needs to dismiss dialogs and start activities.
     */
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object value) {
        showResult((PayResult) value);
    }

    /**
     * Both dialogs are non-cancelable, so the user cannot close them during the polling wait of up
     * to about 90 s. The partner-mode LoadingDialog takes its style and layout from resources
     * looked up by name in ChinaPayUtils.resPackage, and a fresh task always has a null dialog, so
     * it is created on the first run.
     */
    protected void onPreExecute() {
        if (ChinaPayUtils.partnerMode) {
            if (dialog == null) {
                dialog = new LoadingDialog(activity, ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage, "style",
                        "cpay_MyDialog"), "正在进行安全认证，请稍后...");
                dialog.setContentView(ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage, "layout",
                        "htf_dialog_progress"));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("联网中,请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
