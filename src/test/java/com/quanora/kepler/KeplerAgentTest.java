package com.quanora.kepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.quanora.kepler.api.KeplerAgent;
import com.quanora.kepler.api.KeplerCallback;
import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.plugin.APPluginUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/**
 * iLoan started as KepleUtils.startIloan starts it. The configuration server's plugin is downloaded
 * and installed, and its signature check, which no key here can pass, refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeplerAgentTest {

    private Activity host;
    private int failedStep;
    private String failure;

    @Before
    public void setUp() {
        Backend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** KepleUtils' start parameters; ssEnv picks the configuration server. */
    private void start(String env) throws Exception {
        failure = null;
        JSONObject params = new JSONObject().put("ssEnv", env).put("pafEnv", env).put("onlineH5", false)
                .put("proName", "i贷").put("channelId", "YOUR_CHANNEL_ID").put("mobile", "13900139073")
                .put("accountKey", "").put("secondMapping", "10073").put("channelUid", "u-73");
        KeplerAgent.startILoan(host, params.toString(), new KeplerCallback() {
            @Override
            public void onCompleted(Bundle data) {
            }

            @Override
            public void onFailure(int progress, Bundle data) {
                failedStep = progress;
                failure = data.getString("msg");
            }

            @Override
            public void onExit(Bundle data) {
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (failure == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void pluginIsDownloadedAndInstalledButItsSignatureIsRefused() throws Exception {
        start("prd");
        assertEquals(KeplerAgent.STEP_VERIFY, failedStep);
        assertEquals("插件签名校验失败", failure);
        assertEquals("3", ModulesManager.getInstance().load("ILoanPlugin").getLastVersion());
        assertTrue(APPluginUtils.isPluginInstalled(host, "ILoanPlugin"));

        // the installed module is current: no new download, and the check still refuses it
        start("prd");
        assertEquals(KeplerAgent.STEP_VERIFY, failedStep);
    }

    @Test
    public void unreachableTestServerFailsAtTheConfiguration() throws Exception {
        start("stg");
        assertEquals(KeplerAgent.STEP_CONFIG, failedStep);
        assertEquals("获取配置失败", failure);
    }
}
