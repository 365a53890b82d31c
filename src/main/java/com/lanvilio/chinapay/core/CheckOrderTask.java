/*
 * Verifies a merchant order with a CheckOrder request, then leads on to the card or payment
 * screen. The constructor builds the XML from AppConfig merchant and terminal fields and signs it.
 * doInBackground posts the request through a ConnectionHelper and polls the static
 * AppConfig.response, and onPostExecute reads the resulting PayResult. On success the parsed
 * CardInfo is kept in the static cardInfo field. If it lacks a card number, a CardInfoTask started
 * with the pan finishes the flow; otherwise InfoMain is opened, or in the partner modes its views
 * are rebound.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.payment.ChinaPayUtils;
import com.lanvilio.chinapay.payment.AppConfig;

import java.io.StringReader;

public class CheckOrderTask extends AsyncTask<Integer, Integer, PayResult> {

    Activity activity;
    String requestXml = "";
    /**
     * Empty when buildRequest throws, because the constructor only prints the exception.
     */
    String signedRequest = "";

    /**
     * Static so that CardInfoTask can add the card number and bank id to the same object. Each
     * verifyOrder that parses a reply replaces it.
     */
    public static CardInfo cardInfo;

    public CheckOrderTask(Activity activity) {
        this.activity = activity;
        // Field values are concatenated straight into the XML in this fixed order: merchantId,
        // merchantOrderId, merchantOrderTime, orderKey, sign.
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<CpPay application=\"CheckOrder.Req\" version=\""
                + AppConfig.version + "\" pluginVersion=\""
                + AppConfig.pluginVersion + "\" terminalModel=\""
                + AppConfig.terminalModel + "\" terminalOs=\""
                + AppConfig.terminalOs + "\" pluginSerialNo=\""
                + AppConfig.pluginSerialNo + "\" terminalPhysicalNo=\""
                + AppConfig.terminalPhysicalNo + "\">" +

                "<merchantId>" + AppConfig.merchantId+ "</merchantId>" +
                "<merchantOrderId>" + AppConfig.merchantOrderId+ "</merchantOrderId>" +
                "<merchantOrderTime>" + AppConfig.merchantOrderTime + "</merchantOrderTime>" +
                "<orderKey>" + AppConfig.orderKey +  "</orderKey>" +
                "<sign>" + AppConfig.sign +  "</sign>" +

                "</CpPay>";

        try {
            signedRequest = ChinaPayUtils.buildRequest(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply arrives in AppConfig.response, set by the request started through
     * ConnectionHelper, not as a return value. This method polls for it on the background thread.
     */
    protected PayResult verifyOrder(Integer... params) {
        String requestUrl = AppConfig.httpUrl+"/cpServer";
        HttpPostTask httpPostTask = ChinaPayUtils.createPostTask(requestUrl,signedRequest);

        // Replaces the shared session and request, so a later order check takes over the tracking
        // from an earlier one.
        AppConfig.session = new ConnectionHelper(
                activity);
        AppConfig.request = httpPostTask;
        AppConfig.session.start(httpPostTask);

        // Allows up to 301 sleeps of 300 ms, about 90 s. i counts from 0 to 300, and the next
        // check breaks out of the loop.
        int i = 0;

        while (AppConfig.response == null) {
            // A cleared AppConfig.request means the request was abandoned. Returning null ends
            // in the timeout alert.
            if (AppConfig.request == null)
            {
                AppConfig.request = null;
                return null;
            }
            if (i <= 300) {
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

        // Null here can only mean the poll limit ran out, because a cleared request already
        // returned inside the loop.
        if (AppConfig.response == null) {
            return null;
        } else {
            if (AppConfig.response != null
                    && !ChinaPayUtils.isResponseValid(AppConfig.response)) {
                AppConfig.response = null;
                return new PayResult(new NetworkError());
            }

            ConfigXmlParser parser = new ConfigXmlParser();
            try {
                // Parse mode 2 yields both the card data kept in cardInfo and the response info
                // returned below.
                parser.setParseMode(2);
                parser.parse(new StringReader(AppConfig.response));
                cardInfo = parser.getCardInfo();
                Logger2.log("data------>"+cardInfo.toString());
            } catch (Exception e) {
                // Any exception while parsing or logging, including a null cardInfo at the log
                // call, returns null, and the user then sees the 9901 message.
                e.printStackTrace();
                return null;
            }

            return parser.getResponseInfo();
        }

    }

    protected void handleOrderResult(PayResult payResult) {
        // Cleared before anything else so that a later task's poll loop starts from null.
        AppConfig.response = null;

        if (payResult == null) {
            if (activity.isFinishing()) {
                return;
            }
            if (ChinaPayUtils.partnerMode) {
                ChinaPayUtils.showResultDialog(activity, "9901", "网络链接超时", null);
            } else {
                ChinaPayUtils.showResultDialog(activity, "9901", "网络链接超时", null);
            }
        } else {
            if (payResult.getRespCode() != null
                    && !payResult.getRespCode().equals("")) {
                if (payResult.getRespCode().equals("0000")) {
                    if (ChinaPayUtils.partnerMode || ChinaPayUtils.secondPartnerMode) {
                        // In both partner modes, payType "2" is refused with 9906 and the flow
                        // stops here.
                        if ("2".equals(AppConfig.payType)) {
                            if (ChinaPayUtils.partnerMode) {
                                ChinaPayUtils.showResultDialog(activity, "9906",
                                        "不支持申购操作", null);
                            } else {
                                ChinaPayUtils.showResultDialog(activity, "9906",
                                        "不支持申购操作", null);
                            }
                            return;
                        } else {
                            // No card number yet: CardInfoTask looks it up by pan and takes over
                            // the rest of the flow, including the dialog and view handling.
                            if (cardInfo.getCardNo() == null || cardInfo.getCardNo().equals("")) {
                                if (!ChinaPayUtils.partnerMode && !ChinaPayUtils.secondPartnerMode) {
                                    Initialize.initInfoView
                                            .setText("正在验证银行卡信息");
                                }
                                CardInfoTask cardInfoTask = new CardInfoTask(activity,cardInfo.getPan());
                                cardInfoTask.execute();
                                return;
                            }
			/*
			 * dismiss the progress dialog
			 */
                            if (ChinaPayUtils.partnerMode) {
                                // If the partner dialog exists, it is cancelled and the views are
                                // rebound in place. If it is null, the code falls through and
                                // opens InfoMain as in standard mode.
                                if (InfoMain.instance.progressDialog != null) {
                                    InfoMain.instance.progressDialog.cancel();
                                    InfoMain.instance.bindOrderView();
                                    InfoMain.instance.bindCardView();
                                    return;
                                }
                            } else if (ChinaPayUtils.secondPartnerMode) {
                                if (InfoMain.instance.progressDialogAlt != null) {
                                    InfoMain.instance.progressDialogAlt.cancel();
                                    InfoMain.instance.bindCardView();
                                    return;
                                }
                            }
                            Intent in = new Intent(activity, InfoMain.class);
                            activity.startActivity(in);
                            activity.finish();
                        }
                    } else {
                        // Standard mode runs the same card-number check, then InfoMain replaces
                        // the current activity.
                        if (cardInfo.getCardNo() == null
                                || cardInfo.getCardNo().equals("")) {
                            if (!ChinaPayUtils.partnerMode
                                    && !ChinaPayUtils.secondPartnerMode) {
                                Initialize.initInfoView
                                        .setText("正在验证银行卡信息");
                            }
                            CardInfoTask cardInfoTask = new CardInfoTask(activity, cardInfo.getPan());
                            cardInfoTask.execute();
                            return;
                        }
                        Intent in = new Intent(activity, InfoMain.class);
                        activity.startActivity(in);
                        activity.finish();
                    }
                } else {
                    // Any other respCode shows the order-failure prefix followed by the server's
                    // respDesc.
                    if (ChinaPayUtils.partnerMode) {
                        ChinaPayUtils.showResultDialog(activity,
                                payResult.getRespCode(), "订单验证失败，"
                                        + payResult.getRespDesc(), null);
                    } else {
                        ChinaPayUtils.showResultDialog(activity,
                                payResult.getRespCode(), "订单验证失败，"
                                        + payResult.getRespDesc(), null);
                    }
                }
            } else if (AppConfig.errorCode != null
                    && !AppConfig.errorCode.equals("")) {
                // An empty respCode falls back to AppConfig.errorCode and errorInfo when those are
                // set.
                if (activity.isFinishing()) {
                    return;
                }
                if (ChinaPayUtils.partnerMode) {
                    ChinaPayUtils.showResultDialog(activity, AppConfig.errorCode,
                            AppConfig.errorInfo, null);
                } else {
                    ChinaPayUtils.showResultDialog(activity, AppConfig.errorCode,
                            AppConfig.errorInfo, null);
                }

            } else {
                // Neither a respCode nor an errorCode is present, so the reply is reported as
                // unparseable with 9903.
                if (activity.isFinishing()) {
                    return;
                }
                if (ChinaPayUtils.partnerMode) {
                    ChinaPayUtils.showResultDialog(activity, "9903", "订单 验证报文解析失败",
                            null);
                } else {
                    ChinaPayUtils.showResultDialog(activity, "9903", "订单 验证报文解析失败",
                            null);
                }
            }
        }
    }


    @Override
    protected PayResult doInBackground(Integer... params) {
        // Runs on the worker thread, which the blocking poll in verifyOrder holds until a reply
        // arrives or the limit is reached.
        return verifyOrder(params);
    }

    @Override
    protected void onPostExecute(PayResult payResult) {
        // Runs on the UI thread, which lets handleOrderResult show dialogs and start activities.
        handleOrderResult(payResult);
    }
}
