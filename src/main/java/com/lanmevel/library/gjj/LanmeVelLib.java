package com.lanmevel.library.gjj;

import android.content.Context;

/**
 * The application context the library reads (VersionUtils), set by the app.
 */
public class LanmeVelLib {

    public static Context context;
}
