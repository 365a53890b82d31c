package com.lanvilio.chinapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilio.chinapay.activity.HelpMain;
import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.activity.SustainBankList;
import com.lanvilio.chinapay.payment.ChinaPayUtils;
import com.torrizo.app.loansdklib.ComJSInterface;
import com.torrizo.app.loansdklib.R;
import com.torrizo.app.loansdklib.U51WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import server.Backend;
import server.U51Api;

/**
 * A card payment the loan page starts (comjs.payByChinaPay with the Base64 order XML). Without the channel
 * configuration (an encrypted asset this build doesn't ship) the Init request can't be encrypted, so the channel
 * refuses it and the refusal goes back to the page; the order checks and the help screens work on their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaPayTest {

    private static final String ORDER = "<CpPay><merchantId>%s</merchantId><merchantOrderId>O20240601001</merchantOrderId>"
            + "<merchantOrderTime>20240601120000</merchantOrderTime><orderKey>K1</orderKey><sign>S1</sign>"
            + "<env>PRODUCT</env></CpPay>";
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String order(String merchant) {
        return Base64.encodeToString(String.format(ORDER, merchant).getBytes(), Base64.NO_WRAP);
    }

    private Initialize startFromPage(ActivityController<U51WebViewActivity> page, String order) {
        WebView web = (WebView) page.get().findViewById(R.id.CustomWebView_Main);
        ((ComJSInterface) shadowOf(web).getJavascriptInterface("comjs")).payByChinaPay(order, "cb-pay");
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Initialize.class.getName(), start.getComponent().getClassName());
        page.pause();
        return Robolectric.buildActivity(Initialize.class, start).setup().get();
    }

    private ActivityController<U51WebViewActivity> loanPage() {
        Intent intent = new Intent(app, U51WebViewActivity.class).putExtra("url", "https://u51.lender.example/h5/loan/index.html");
        return Robolectric.buildActivity(U51WebViewActivity.class, intent).setup();
    }

    @Test
    public void paymentStopsAtTheChannelAndItsRefusalReachesTheLoanPage() throws Exception {
        ActivityController<U51WebViewActivity> page = loanPage();
        int before = U51Api.channelRequests().size();
        Initialize init = startFromPage(page, order("M1001"));

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化失败，报文无法解密", shadowOf(dialog).getMessage().toString());
        assertEquals("", U51Api.channelRequests().get(before));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(init.isFinishing());

        page.resume();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) page.get().findViewById(R.id.CustomWebView_Main);
        String callback = shadowOf(web).getLastLoadedUrl();
        assertTrue(callback, callback.startsWith("javascript:PGCallback(\"cb-pay\""));
        assertTrue(callback, callback.contains("9102"));
        assertEquals("", ChinaPayUtils.getResult());
    }

    @Test
    public void orderWithoutMerchantIsRefusedBeforeAnyRequest() throws Exception {
        int before = U51Api.channelRequests().size();
        Initialize init = startFromPage(loanPage(), order(""));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("非法调用", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(init.isFinishing());
        assertEquals("<respCode>9905</respCode><respDesc>商户号为空</respDesc>", ChinaPayUtils.getResult());
        assertEquals(before, U51Api.channelRequests().size());
    }

    @Test
    public void helpListsTheBanksTheChannelSupports() throws Exception {
        ChinaPayUtils.setPackageName(app.getPackageName());
        HelpMain help = Robolectric.buildActivity(HelpMain.class).setup().get();
        help.findViewById(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, "id", "support_bank")).performClick();
        Intent list = shadowOf(help).getNextStartedActivity();
        SustainBankList banks = Robolectric.buildActivity(SustainBankList.class, list).setup().get();
        ListView view = (ListView) banks.findViewById(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, "id", "lv_search"));
        await(() -> view.getAdapter() != null);
        assertEquals(7, view.getAdapter().getCount());
        assertEquals("中国工商银行", ((java.util.Map<?, ?>) view.getAdapter().getItem(0)).get("icon"));
    }
}
