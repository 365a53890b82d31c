package com.taldavex.myapplication;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import cn.evrorio.analysis.AppHolder;
import cn.evrorio.analysis.ConfigManager;

/**
 * The app as each test finds it (robolectric.properties): Robolectric keeps static fields from one test to the next,
 * so before each test the process-wide state that screens of earlier tests left is set back as a new process has it.
 */
public class TestZXApplication extends ZXApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        // Screens of earlier tests stay registered on the default bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The A/B SDK: no context, no answer asked for yet (an earlier device's flags would decide this test's start).
        AppHolder.context = null;
        ReflectionHelpers.setStaticField(ConfigManager.class, "refreshed", false);
        ReflectionHelpers.setStaticField(ConfigManager.class, "deviceStore", null);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // An answer still on its way would be handled while the next test's environment is being set up.
        StartSteps.earlierRequestsAnswered();
    }
}
