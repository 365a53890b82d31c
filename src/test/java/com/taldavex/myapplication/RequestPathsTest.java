package com.taldavex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.JFdbVersionBean;
import com.taldavex.myapplication.models.bean.output.UserInfoOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.services.HttpUtilForProductModel;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.wangyal.util.GsonUtil;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import server.Backend;
import server.Users;

/** Each of the app's request paths reaches the backend stand-in on its literal URL and parses its answer. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathsTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the callback has put its answer. */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    private Users.User account(String phone) {
        Users.User user = backend.users.byPhone(phone);
        return user != null ? user : backend.users.register(phone, "secret1");
    }

    @Test
    public void httpUtilReadsTheAccountInfo() throws Exception {
        Users.User user = account("13800000001");
        final AtomicReference<String> answer = new AtomicReference<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", user.userId);
        HttpUtil.getBaseLong(app, "https://api.app.example/mapi/cspuser/phone_user/myInfo.json", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                answer.set(data.toString());
            }
        });

        UserInfoOutput output = GsonUtil.fromJson(await(answer), UserInfoOutput.class);
        assertTrue(output.getResult().getSuccess());
        assertEquals("138****0001", output.getUserMsgAssistBO().getPhoneUserMsgBO().getNickName());
    }

    @Test
    public void okHttpClientUtilsReadsTheAreaVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final AtomicReference<String> answer = new AtomicReference<>();
        OkHttpClientUtils.getWithSuccessCallback(activity, "https://api.app.example/xnpublicservice/area/getAreaVersion.do",
                new HashMap<String, String>(), false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) {
                        answer.set(response);
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });

        assertEquals("1.0.0", GsonUtil.fromJson(await(answer), JFdbVersionBean.class).getData().getAreaVersion());
    }

    @Test
    public void requestUtilsSendsTheTokenAndReadsTheData() throws Exception {
        Users.User user = account("13800000002");
        user.realName = "张三";
        RequestSetData.getInstance(app).setToken(backend.users.login(user));
        final AtomicReference<String> answer = new AtomicReference<>();
        RequestUtils.getInstance().requestData("https://api.app.example/mdurian/user/v2/realName/exist.json", new HashMap<String, Object>(),
                new AbRequestResultListener() {
                    @Override
                    public void success(String url, String data) {
                        answer.set(data);
                    }
                });

        assertTrue(new JSONObject(await(answer)).getBoolean("exist"));
    }

    @Test
    public void requestUtilsReportsARefusedToken() throws Exception {
        RequestSetData.getInstance(app).setToken("no-such-token");
        final AtomicReference<String> code = new AtomicReference<>();
        RequestUtils.getInstance().requestData("https://api.app.example/mdurian/user/v2/realName/exist.json", new HashMap<String, Object>(),
                new AbRequestResultListener() {
                    @Override
                    public void success(String url, String data) {
                        code.set("success");
                    }

                    @Override
                    public void errorData(String url, String message, String errorCode) {
                        code.set(errorCode);
                    }
                });

        assertEquals("402", await(code));
    }

    @Test
    public void httpUtilForProductModelReadsTheProductDbVersion() throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        HttpUtilForProductModel.sendGet(app, "https://api.app.example/creditloan/mobile/app/areaDB", new HashMap<String, Object>(), false,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object data) {
                        answer.set(data.toString());
                    }
                });

        assertEquals("1.0.0", new JSONObject(await(answer)).getJSONObject("data").getString("db_version"));
    }
}
