// Stand-in for Sensors Analytics' AspectJ click aspect
// (com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj): the app's woven click
// handlers call it after their body; it records nothing and lets the click through.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {

    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onButterknifeClickAOP(JoinPoint joinPoint) {
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
    }
}
