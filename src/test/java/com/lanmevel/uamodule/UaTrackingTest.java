package com.lanmevel.uamodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.lanmevel.uamodule.bean.UaCity;
import com.lanmevel.uamodule.util.UACountUtil;
import com.zenlenix.xnnetworklibrary.utils.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import server.Backend;
import server.TrackingApi;

/** Behaviour tracking as the app runs it: set up by the Application, events and clicks posted in a session. */
@RunWith(RobolectricTestRunner.class)
public class UaTrackingTest {

    private final int before = TrackingApi.events().size();

    @Before
    public void startServer() {
        Backend.start();
        // A new process has no started activity; the ones earlier tests of this JVM left started would count.
        ReflectionHelpers.setField(UaManager.getInstance(), "activityCount", 0);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long until = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** The events and clicks of that name the stand-in received since the test began. */
    private List<Map<String, String>> received(String event) {
        List<Map<String, String>> found = new ArrayList<>();
        List<Map<String, String>> all = TrackingApi.events();
        for (Map<String, String> e : all.subList(before, all.size())) {
            if (event.equals(e.get("event")) || event.equals(e.get("buttonId"))) {
                found.add(e);
            }
        }
        return found;
    }

    @Test
    public void appOpenEventsClicksAndAppCloseReachTheTrackingServerInTheSession() throws Exception {
        String earlier = UaManager.getInstance().getSessionId();
        UACountUtil.initSession();
        await(() -> !TextUtils.isEmpty(UaManager.getInstance().getSessionId()) && !UaManager.getInstance().getSessionId().equals(earlier));
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = second.get();
        UACountUtil.clearSession();
        UaManager.getInstance().setUserId("10001");
        UaManager.getInstance().setPhone("13800000001");
        UaManager.getInstance().setCity(new UaCity(310100, "上海市", 310000, "上海", 121.47, 31.23, 310101));
        UACountUtil.countEvent("1060402056000", "auth_pre_next", "关联用户资料页面加载", activity);
        UACountUtil.countEvent("btn_apply", activity);
        second.pause().stop();
        first.pause().stop();
        await(() -> TrackingApi.events().size() >= before + 4);

        assertEquals(1, received("open_app").size());
        assertEquals(1, received("narrow_app").size());
        Map<String, String> event = received("1060402056000").get(0);
        assertEquals("auth_pre_next", event.get("page"));
        assertEquals("关联用户资料页面加载", event.get("remark"));
        assertEquals(UaManager.getInstance().getSessionId(), event.get("session"));
        assertEquals("10001", event.get("userId"));
        assertEquals("上海", event.get("area"));
        assertEquals("310100", event.get("cityId"));
        assertEquals("13800000001", received("btn_apply").get(0).get("userPhone"));
    }

    @Test
    public void anEventIsStillPostedWhenTheSessionServerAnswersWithAnEmptyBody() throws Exception {
        Backend backend = Backend.start();
        int refreshes = Backend.received("/base-user-gateway/session/refresh").size();
        backend.route("/base-user-gateway/session/refresh", req -> "");
        try {
            UACountUtil.countEvent("1060402056001", "auth_pre_next", "会话服务无应答", RuntimeEnvironment.getApplication());
            Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            await(() -> Backend.received("/base-user-gateway/session/refresh").size() > refreshes
                    && calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        } finally {
            new TrackingApi().register(backend);
        }
        assertEquals(1, received("1060402056001").size());
    }
}
