package com.zenlenix.baselibrary.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.zenlenix.baselibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import server.Backend;

/** The request facade as the app's screens call it, with the common parameters and interceptor of the Application. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilsTest {

    private static final String EXIST = "https://api.app.example/mdurian/user/v2/realName/exist.json";
    private static final String CARD_INFO = "https://api.app.example/mapi/cspuser/v2/phone_user/getCardInfo.json";

    /** What a screen's listener heard, in order. */
    private static class Heard extends AbRequestResultListener {
        final List<String> calls = new ArrayList<>();

        @Override public void startRequest(String url) { calls.add("start"); }
        @Override public void endRequest(String url) { calls.add("end"); }
        @Override public void success(String url) { calls.add("success"); }
        @Override public void success(String url, String data) { calls.add("success " + data); }
        @Override public void transferSuccess(String url, String response) { calls.add("transfer " + response); }
        @Override public void error(String url, int httpCode) { calls.add("error " + httpCode); }
        @Override public void errorData(String url, String message, String code) { calls.add("errorData " + code); }
        @Override public void noNetwork(String url) { calls.add("noNetwork"); }
    }

    private Application app;
    private Backend backend;
    private String token;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        backend = Backend.start();
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        token = backend.users.login(backend.users.register(phone, "secret1"));
        RequestSetData.getInstance(app).setToken(token);
    }

    private static void awaitEnd(Heard... listeners) throws Exception {
        long until = System.currentTimeMillis() + 10000;
        for (Heard heard : listeners) {
            while (!heard.calls.contains("end") && System.currentTimeMillis() < until) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void formJsonGetAndTransferRequestsCarryTheLoginAndAnswerTheirData() throws Exception {
        Heard form = new Heard();
        Heard json = new Heard();
        Heard get = new Heard();
        Heard transfer = new Heard();
        RequestUtils.getInstance().requestData(EXIST, new HashMap<String, Object>(), form);
        RequestUtils.getInstance().requestData(EXIST, new HashMap<String, Object>(), RequestUtils.ISubmitDataType.JSON, json);
        RequestUtils.getInstance().requestData(CARD_INFO, new HashMap<String, Object>(), RequestUtils.IRequestType.GET, get);
        RequestUtils.getInstance().requestData(EXIST, new HashMap<String, Object>(), true, transfer);
        awaitEnd(form, json, get, transfer);

        assertTrue(form.calls.toString(), form.calls.contains("success {\"exist\":false}"));
        assertTrue(json.calls.toString(), json.calls.contains("success {\"exist\":false}"));
        assertTrue(get.calls.toString(), get.calls.contains("success {\"realName\":\"\",\"cardId\":\"\"}"));
        assertTrue(transfer.calls.toString(), transfer.calls.get(transfer.calls.size() - 2).startsWith("transfer {\"success\":true"));
    }

    @Test
    public void anExpiredLoginIsRefusedAndTheApplicationSendsTheUserToLogin() throws Exception {
        backend.users.logout(token);
        Heard heard = new Heard();
        RequestUtils.getInstance().requestData(EXIST, new HashMap<String, Object>(), heard);
        awaitEnd(heard);

        assertTrue(heard.calls.toString(), heard.calls.contains("errorData 402"));
        assertEquals("登录已失效，请重新登录", toastText());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anHttpErrorReachesTheListenerAndTheUser() throws Exception {
        Heard heard = new Heard();
        RequestUtils.getInstance().requestData("https://api.app.example/mdurian/no/such.json", new HashMap<String, Object>(), heard);
        awaitEnd(heard);

        assertTrue(heard.calls.toString(), heard.calls.contains("error 404"));
        assertTrue(toastText(), toastText().startsWith("https://api.app.example/mdurian/no/such.json服务器繁忙"));
    }

    @Test
    public void withoutItsStoreNameTheAppSendsNothing() throws Exception {
        RequestSetData.getInstance(app).setAppStore("");
        Heard heard = new Heard();
        RequestUtils.getInstance().requestData(EXIST, new HashMap<String, Object>(), heard);

        assertEquals("appStore不能为空", toastText());
        assertEquals("[start, end]", heard.calls.toString());
    }
}
