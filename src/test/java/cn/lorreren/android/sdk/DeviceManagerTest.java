package cn.lorreren.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device black box: collected once after init, handed back Base64-coded. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    private static JSONObject blackBox() throws Exception {
        return new JSONObject(new String(Base64.decode(DeviceManager.getDeviceInfo(), Base64.URL_SAFE), "UTF-8"));
    }

    @Test
    public void initCollectsTheDeviceAndItsBatteryAndGetDeviceInfoHandsThemBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BATTERY_STATS");
        DeviceManager.init(app);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        long until = System.currentTimeMillis() + 10000;
        while ((!blackBox().has("propName") || !blackBox().has("musicHash") || DeviceManager.batteryReceiver != null)
                && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JSONObject box = blackBox();
        assertEquals(Build.MODEL, box.getString("model"));
        assertEquals(Build.VERSION.SDK_INT, box.getInt("sdkInt"));
        assertEquals(80, box.getInt("batteryLevel"));
        assertEquals("charging", box.getString("batteryStatus"));
        // Android 15 hands no battery statistics to apps; the receiver is gone once that was tried.
        assertFalse(box.getBoolean("batteryUsage"));
        assertTrue(DeviceManager.batteryReceiver == null);
        String deviceId = box.getString("deviceId");
        assertEquals(32, deviceId.length());
        DeviceManager.init(app);
        assertEquals(deviceId, blackBox().getString("deviceId"));
    }

    @Test
    public void withoutAContextTheCallerGetsAnErrorInsteadOfTheBlackBox() {
        assertEquals("error: context be equal to null", DeviceManager.getDeviceInfo(null));
    }
}
