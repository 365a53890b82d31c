package com.lanmevel.littleboylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanmevel.util.Constant;
import com.lanmevel.util.RSACodecUtil;
import com.lanmevel.util.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/** The keys and config LBManager gets from the Application's set-up, as the app's screens and the server use them. */
@RunWith(RobolectricTestRunner.class)
public class LBManagerStartTest {

    @Test
    public void aPhoneTheAppEncryptsIsReadByTheServerAndAnIdTheServerEncryptsByTheApp() throws Exception {
        Backend backend = Backend.start();
        LBManager manager = LBManager.getInstance(RuntimeEnvironment.getApplication());

        assertEquals("13800000001", backend.keys.decrypt(RSACodecUtil.encrypt("13800000001", manager.getEncryptKey())));
        String cardId = backend.keys.encryptForClient("430105199001011234");
        assertEquals("430105199001011234", RSACodecUtil.decryptByPrivateKey(cardId, manager.getClientPrivateKey()));
    }

    @Test
    public void aCachedConfigOlderThanTheServersIsReplacedAtTheNextStart() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        LBManager manager = LBManager.getInstance(app);
        // The manager outlives the application of an earlier test in this JVM: point its cache at this one.
        LBManager.appContext = app;
        SPUtils.put(Constant.localAppVersionKey, manager.getAppId());
        SPUtils.put(Constant.jsonFileNameKey, "{\"Version\":\"0.9.10\"}");

        // The next start, with the ids and keys the Application gave.
        manager.init(manager.getTenantId(), manager.getAppId(), "lb_config.json", manager.getServerPublicKey(), manager.getClientPrivateKey());
        long until = System.currentTimeMillis() + 10000;
        while (new JSONObject((String) SPUtils.get(Constant.jsonFileNameKey, "")).getString("Version").equals("0.9.10")
                && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1.0.0", new JSONObject((String) SPUtils.get(Constant.jsonFileNameKey, "")).getString("Version"));
    }
}
