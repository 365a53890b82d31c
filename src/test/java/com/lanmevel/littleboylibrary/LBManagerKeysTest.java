package com.lanmevel.littleboylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.lanmevel.util.Constant;
import com.lanmevel.util.HttpUtils;
import com.lanmevel.util.RSACodecUtil;
import com.lanmevel.util.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import server.Backend;

/** LBManager's RSA keys: encryption round trips, the key cache, and keys fetched from the gateway. */
@RunWith(RobolectricTestRunner.class)
public class LBManagerKeysTest {

    private LBManager manager;

    @Before
    public void setUp() {
        LBManager.instance = null;
        manager = LBManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String[] keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        return new String[]{Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP),
                Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP)};
    }

    @Test
    public void textLongerThanOneBlockRoundTripsThroughTheManagersKeys() throws Exception {
        String[] keys = keyPair();
        manager.init("tenant", "app", "none.json", keys[0], keys[1]);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            text.append("身份证号430105199001011234;");
        }

        String cipher = RSACodecUtil.encrypt(text.toString(), manager.getEncryptKey());
        assertFalse(cipher.contains("430105"));
        assertEquals(text.toString(), RSACodecUtil.decrypt(cipher, manager.getDecryptKey()));
        assertEquals("", RSACodecUtil.decryptByPrivateKey(cipher, keyPair()[1]));
    }

    @Test
    public void cachedKeysWinForTheSameAppAndAnotherAppDropsThem() throws Exception {
        SPUtils.put(Constant.localAppVersionKey, "app");
        SPUtils.put(Constant.rsaFileNameKey, new JSONObject().put("client_privateKey", "cachedPrivate")
                .put("server_publicKey", "cachedPublic").put("rsaVersion", "2.0.0").toString());

        manager.init("tenant", "app", "none.json", "givenPublic", "givenPrivate");
        assertEquals("cachedPublic", manager.getEncryptKey());
        assertEquals("cachedPrivate", manager.getPrivateKey());
        assertEquals("2.0.0", manager.getKeyVersion());

        manager.init("tenant", "otherApp", "none.json", "givenPublic", "givenPrivate");
        assertEquals("givenPublic", manager.getEncryptKey());
        assertEquals("1.0.0", manager.getKeyVersion());
    }

    @Test
    public void keysFetchedFromTheGatewayAreCachedForTheNextStart() throws Exception {
        Backend backend = Backend.start();
        manager.init("tenant", "app", "none.json", backend.keys.get("server_publicKey"), backend.keys.get("client_privateKey"));

        long until = System.currentTimeMillis() + 10000;
        while ((((String) SPUtils.get(Constant.rsaFileNameKey, "")).isEmpty()
                || ((String) SPUtils.get(Constant.jsonFileNameKey, "")).isEmpty()) && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject cached = new JSONObject((String) SPUtils.get(Constant.rsaFileNameKey, ""));
        assertEquals(backend.keys.get("client_publicKey"), cached.getString("client_publicKey"));
        assertEquals("1.0.0", new JSONObject((String) SPUtils.get(Constant.jsonFileNameKey, "")).getString("Version"));

        manager.init("tenant", "app", "none.json", "givenPublic", "givenPrivate");
        assertEquals(backend.keys.get("server_publicKey"), manager.getEncryptKey());
        assertEquals(backend.keys.get("rsaVersion"), manager.getKeyVersion());
    }

    @Test
    public void remoteConfigVersionsCompareByNumber() {
        assertTrue(HttpUtils.isVersionLower("1.9.0", "1.10.0"));
        assertTrue(HttpUtils.isVersionLower("1.0", "1.0.1"));
        assertFalse(HttpUtils.isVersionLower("1.10.0", "1.9.9"));
        assertFalse(HttpUtils.isVersionLower("2.0.0", "2.0"));
    }
}
