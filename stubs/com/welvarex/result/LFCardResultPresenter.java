// Stand-in for the welvarex OCR SDK's result presenter (com.welvarex.result.LFCardResultPresenter):
// the vendor's cloud service, which the app id and secret are for, can't be had, so the display data
// is made on this device from the scanned card's own fields; the callback runs on the calling thread.
package com.welvarex.result;

import com.welvarex.event.IDCardViewData;
import com.welvarex.ocr.idcard.IDCard;

public class LFCardResultPresenter {

    public interface ICardResultCallback {

        void callback(IDCardViewData cardViewData);

        void fail(String message);
    }

    private static String appId;
    private static String appSecret;

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public void getCardViewData(IDCard card, ICardResultCallback callback) {
        if (card == null) {
            callback.fail("no card");
        } else {
            callback.callback(new IDCardViewData(card));
        }
    }
}
