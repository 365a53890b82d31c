// Stand-in for the Shumei SDK's context holder (com.ishumei.core.SdkContext): SmAntiFraud.create sets
// it to the application context.
package com.ishumei.core;

import android.content.Context;

public class SdkContext {

    public static Context context;
}
