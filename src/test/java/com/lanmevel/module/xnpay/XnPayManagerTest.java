package com.lanmevel.module.xnpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.lanmevel.module.xnpay.account.AccountCenterActivity;
import com.lanmevel.module.xnpay.jsbridge.BridgeWebView;
import com.lanmevel.module.xnpay.pay.AccountPayActivity;
import com.lanmevel.module.xnpay.utils.ConstantUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;

/** XnPay checkout opened by XnPayManager, its page talking to the SDK through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class XnPayManagerTest {

    /** The page calls handler name with data. */
    private static void send(BridgeWebView web, String name, String data) throws Exception {
        JSONArray queue = new JSONArray().put(new JSONObject().put("handlerName", name).put("data", data)
                .put("callbackId", "cb_" + name));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "yy://return/_fetchQueue/" + URLEncoder.encode(queue.toString(), "UTF-8"));
    }

    /** The page calls handler name with data; returns the answer the bridge sends back to the page. */
    private static JSONObject call(BridgeWebView web, String name, String data) throws Exception {
        send(web, name, data);
        String js = shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(js, js.startsWith(prefix));
        JSONObject answer = new JSONObject(js.substring(prefix.length(), js.length() - 2).replace("\\\\", "\\"));
        assertEquals("cb_" + name, answer.getString("responseId"));
        return answer;
    }

    @Test
    public void checkoutPageGetsTheOrderSignsAndReportsPayment() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] paid = {false};
        XnPayManager.getInstance().setAppId("A100").setToken("tok-9").setSmsChannel("xnsms").setPayNo("P2024")
                .setAppName("信用管家").setAppParam("bill").setPageListener(new OnGoNativePageListener() {
                    @Override
                    public void onPaySuccess() {
                        paid[0] = true;
                    }
                }).initContext2(host).start();

        Intent started = shadowOf(host).getNextStartedActivity();
        AccountPayActivity pay = Robolectric.buildActivity(AccountPayActivity.class, started).setup().get();
        BridgeWebView web = (BridgeWebView) pay.findViewById(R.id.bridgewebview_account_center);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ConstantUtils.checkoutUrl + "&appId=A100&token=tok-9&payNo=P2024&"));
        assertEquals(ConstantUtils.baseUrl, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        JSONObject account = new JSONObject(call(web, "getLogData", null).getString("responseData"));
        assertEquals("P2024", account.getString("payNo"));
        assertEquals("xnsms", account.getString("smsChannel"));
        assertEquals("bill", account.getString("appParam"));

        String sign = call(web, "projectAppSign", "{\"b\":\"2\",\"a\":\"x y\"}").getString("responseData");
        byte[] md5 = MessageDigest.getInstance("MD5").digest("a=xy&b=2&v__s_k_=tok-9".getBytes("UTF-8"));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), sign);

        send(web, "exitApp", "{\"type\":\"PAY\",\"status\":\"SUCCESS\"}");
        assertTrue(paid[0]);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void photoRequestIsAnsweredWhenTheGalleryIsLeftWithoutAPick() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XnPayManager.getInstance().setAppId("A300").setToken("tok-3").setSmsChannel("xnsms").setPayNo("P3")
                .setAppName("信用管家").setAppParam("bill").initContext2(host).start();
        AccountPayActivity pay = Robolectric.buildActivity(AccountPayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        BridgeWebView web = (BridgeWebView) pay.findViewById(R.id.bridgewebview_account_center);

        send(web, "getPhoto", null);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(pay).getNextStartedActivityForResult();
        shadowOf(pay).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);

        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.contains("\"responseId\":\"cb_getPhoto\""));
    }

    @Test
    public void accountCentreStartedByIntentUsesTheSavedAccount() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XnPayManager.getInstance().setAppId("A200").setToken("tok-2").setSmsChannel("xnsms").setPayNo("P1")
                .setAppName("信用管家").setAppParam("bill").initContext2(host).start();

        Intent intent = new Intent(host, AccountCenterActivity.class).putExtra("type_from", 1);
        AccountCenterActivity centre = Robolectric.buildActivity(AccountCenterActivity.class, intent).setup().get();
        BridgeWebView web = (BridgeWebView) centre.findViewById(R.id.bridgewebview_account_center);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ConstantUtils.accountCenterUrl + "?appId=A200&token=tok-2&"));
        assertEquals("xnsms", call(web, "getSms", null).getString("responseData"));
    }

    @Test
    public void startWithoutAppIdOnlyShowsWhatIsMissing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(XnPayManager.getInstance().setAppId("").initContext2(host).start());
        assertEquals("appId不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
