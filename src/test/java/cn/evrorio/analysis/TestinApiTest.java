package cn.evrorio.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.evrorio.analysis.db.TestinABContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.Backend;
import server.TrackingApi;

/** The A/B flags the app reads, as the A/B server assigned them to this device. */
@RunWith(RobolectricTestRunner.class)
public class TestinApiTest {

    @Test
    public void flagsAreTheServersAssignmentForThisDeviceAndDefaultsOtherwise() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // The system creates the SDK's provider (app manifest) when the process starts; Robolectric, when asked.
        Robolectric.setupContentProvider(TestinABContentProvider.class, app.getPackageName() + ".TestinABContentProvider");
        // The first read of the process asks the server; until it answers, the app's defaults hold.
        TestinApi.getBooleanFlag("hasPreLogin", false);
        long until = System.currentTimeMillis() + 10000;
        while ("none".equals(TestinApi.getStringFlag("applyDialogType", "none")) && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Map<String, String> assigned = TrackingApi.assigned(ConfigManager.getDeviceStore(app).getDid(app));
        assertEquals("B".equals(assigned.get("pre_login")), TestinApi.getBooleanFlag("hasPreLogin", false));
        assertEquals("A".equals(assigned.get("auth_pass")), TestinApi.getBooleanFlag("hasAuthPass", true));
        assertEquals(assigned.get("apply_dialog"), TestinApi.getStringFlag("applyDialogType", "A"));
        assertTrue(TestinApi.getBooleanFlag("noSuchFlag", true));
        assertFalse(TestinApi.getBooleanFlag("applyDialogType", false));
    }
}
