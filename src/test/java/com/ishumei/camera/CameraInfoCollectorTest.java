package com.ishumei.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;

import com.ishumei.smantifraud.SmAntiFraud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The camera facts the anti-fraud SDK adds to its map, under keys that stay encoded. */
@RunWith(RobolectricTestRunner.class)
public class CameraInfoCollectorTest {

    private static CameraCharacteristics camera(int orientation, float maxZoom, int aeSteps) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, maxZoom);
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-aeSteps, aeSteps));
        return characteristics;
    }

    @Test
    public void fillMapWritesCountFlashPermissionAndOneEntryPerCamera() {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", camera(90, 4f, 12));
        shadowOf(cameras).addCamera("1", camera(270, 2f, 6));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // The app starts the anti-fraud SDK (WelcomActivity), which gives the collector its context.
        SmAntiFraud.create(app, new SmAntiFraud.SmOption());

        Map<String, Object> params = new HashMap<>();
        CameraInfoCollector.getInstance().fillMap(params);

        assertEquals(2, params.get("9c9e929c918b"));
        assertEquals(1, params.get("9c9e92939698978b"));
        // the app asks for the camera in its manifest
        assertEquals(1, params.get("9c9e928f9a8d9296"));
        assertEquals(Arrays.asList(90, 270), params.get("9c9e92908d96"));
        assertEquals(Arrays.asList(4f, 2f), params.get("9c9e9285909092"));
        assertEquals(Arrays.asList("-12x12", "-6x6"), params.get("9c9e929e9a8d9e91989a"));
    }
}
