/*
 * Sends a GetCardInfo request for a card number (pan) and routes the outcome to the UI. The
 * constructor builds the request XML from AppConfig terminal fields and signs it with
 * ChinaPayUtils.buildRequest. doInBackground posts it through a ConnectionHelper and polls the
 * static AppConfig.response until a reply arrives, AppConfig.request is cleared, or the poll limit
 * runs out. onPostExecute then shows a result dialog, or copies the card data into
 * CheckOrderTask.cardInfo and moves on. CheckOrderTask starts this task when its own reply lacks a
 * card number, so CheckOrderTask.cardInfo is already filled by then.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.payment.ChinaPayUtils;
import com.lanvilio.chinapay.payment.AppConfig;

import java.io.StringReader;

public class CardInfoTask extends AsyncTask<Integer, Integer, PayResult> {

    Activity activity;
    String requestXml = "";
    /**
     * Left empty when buildRequest throws, since the constructor only prints the exception.
     */
    String signedRequest = "";

    CardInfo cardInfo;
    /**
     * Set only when parsing a valid reply throws. It lets handleCardResult tell a parse failure
     * apart from a timeout, because both return null.
     */
    boolean parseFailed;

    public CardInfoTask(Activity activity, String pan){
        this.activity = activity;
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<CpPay application=\"GetCardInfo.Req\" version=\""
                + AppConfig.version + "\" pluginVersion=\""
                + AppConfig.pluginVersion + "\" terminalModel=\""
                + AppConfig.terminalModel + "\" terminalOs=\""
                + AppConfig.terminalOs + "\" pluginSerialNo=\""
                + AppConfig.pluginSerialNo + "\" terminalPhysicalNo=\""
                + AppConfig.terminalPhysicalNo + "\">"
                + "<pan>" + pan + "</pan>" + "</CpPay>";
        try {
            signedRequest = ChinaPayUtils.buildRequest(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected PayResult verifyCardBin(Integer... params) {
        String requestUrl = AppConfig.httpUrl+"/cpServer";
        HttpPostTask httpPostTask = ChinaPayUtils.createPostTask(requestUrl,signedRequest);

        // Session, request and response are static AppConfig fields, so a single request is
        // tracked at a time and this session replaces any earlier one.
        AppConfig.session = new ConnectionHelper(activity);
        AppConfig.request = httpPostTask;
        AppConfig.session.start(httpPostTask);

        // Allows up to 201 sleeps of 300 ms, about 60 s. i counts from 0 to 200, and the 202nd
        // check breaks out of the loop.
        int i = 0;
        while (AppConfig.response == null) {
            // A cleared AppConfig.request means the request was abandoned. Returning null shows
            // the timeout alert.
            if (AppConfig.request == null) {
                AppConfig.request = null;
                return null;
            }
            if (i <= 200) {
                i++;
            } else {
                break;
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // No response at this point means the poll limit ran out, and null leads to the 9901
        // dialog.
        if (AppConfig.response == null) {
            return null;
        } else {
            // A reply that fails ChinaPayUtils.isResponseValid is cleared and wrapped as a
            // NetworkError result, which handleCardResult routes through its respCode and
            // errorCode checks.
            if (AppConfig.response != null && !ChinaPayUtils.isResponseValid(AppConfig.response)) {
                AppConfig.response = null;
                return new PayResult(new NetworkError());
            }

            ConfigXmlParser parser = new ConfigXmlParser();
            try {
                // A parse exception returns null with parseFailed set, so the user sees 9903.
                parser.setParseMode(6);
                parser.parse(new StringReader(AppConfig.response));
                cardInfo = parser.getCardInfo();
            } catch (Exception e) {
                e.printStackTrace();
                parseFailed = true;
                return null;
            }
            return parser.getResponseInfo();
        }
    }

    protected void handleCardResult(PayResult payResult) {
        // Cleared first so the next task's poll loop does not pick up this reply.
        AppConfig.response = null;
        if (payResult == null) {
            if (!activity.isFinishing()) {
                if (parseFailed) {
                    ChinaPayUtils.showResultDialog(activity, "9903", "卡Bin验证报文解析失败", null);
                } else if (!ChinaPayUtils.partnerMode) {
                    ChinaPayUtils.showResultDialog(activity, "9901", "网络连接超时", null);
                } else {
                    ChinaPayUtils.showResultDialog(activity, "9901", "网络连接超时", null);
                }
            }
        } else {
            if (payResult.getRespCode() != null
                    && !payResult.getRespCode().equals("")) {
                if (payResult.getRespCode().equals("0000")) {
                    // On 0000, the card number and bank id are copied into the static
                    // CheckOrderTask.cardInfo, which must be non-null here.
                    CheckOrderTask.cardInfo.setCardNo(cardInfo.getCardNo());
                    CheckOrderTask.cardInfo.setBankId(cardInfo.getBankId());
                    // Only standard mode launches InfoMain and finishes this activity. The partner
                    // modes stay put and rebind views below.
                    if (!ChinaPayUtils.partnerMode && !ChinaPayUtils.secondPartnerMode) {
                        Intent in = new Intent(activity, InfoMain.class);
                        activity.startActivity(in);
                        activity.finish();
                    }
                } else {
                    if (ChinaPayUtils.partnerMode) {
                        ChinaPayUtils.showResultDialog(activity,
                                payResult.getRespCode(), "银行卡校验失败，"
                                        + payResult.getRespDesc(), null);
                    } else {
                        ChinaPayUtils.showResultDialog(activity,
                                payResult.getRespCode(), "银行卡校验失败，"
                                        + payResult.getRespDesc(), null);
                    }
                }
            } else if (AppConfig.errorCode != null
                    && !AppConfig.errorCode.equals("")) {
                if (!activity.isFinishing()) {
                    if (!ChinaPayUtils.partnerMode) {
                        ChinaPayUtils.showResultDialog(activity, AppConfig.errorCode,
                                AppConfig.errorInfo, null);
                    } else {
                        ChinaPayUtils.showResultDialog(activity, AppConfig.errorCode,
                                AppConfig.errorInfo, null);
                    }
                }

            } else {
                if (!activity.isFinishing()) {
                    if (!ChinaPayUtils.partnerMode) {
                        ChinaPayUtils.showResultDialog(activity, "9903", "卡Bin验证报文解析失败", null);
                    } else {
                        ChinaPayUtils.showResultDialog(activity, "9903", "卡Bin验证报文解析失败", null);
                    }
                }
            }
        }
	/*
	 * dismiss the progress dialog
	 */
        if (ChinaPayUtils.partnerMode) {
            // The partner-mode path runs after errors as well as after success. InfoMain.instance
            // must be set here, and a null progressDialog skips the rebinding.
            if (InfoMain.instance.progressDialog == null) {
                return;
            }
            InfoMain.instance.progressDialog.cancel();
            InfoMain.instance.bindOrderView();
        } else if (ChinaPayUtils.secondPartnerMode) {
            if (InfoMain.instance.progressDialogAlt == null) {
                return;
            }
            // Second partner mode cancels progressDialogAlt and then rebinds only the card view;
            // standard mode has already returned before this point.
            InfoMain.instance.progressDialogAlt.cancel();
        } else {
            return;
        }
        InfoMain.instance.bindCardView();
    }

    @Override
    protected PayResult doInBackground(Integer... params) {
        // Runs on the AsyncTask worker thread, and the blocking poll keeps it busy until a reply
        // arrives or the limit is reached.
        return verifyCardBin(params);
    }

    @Override
    protected void onPostExecute(PayResult payResult) {
        handleCardResult(payResult);
    }
}
