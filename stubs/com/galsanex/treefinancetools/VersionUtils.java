// Stand-in for the galsanex tool library's VersionUtils (com.galsanex.treefinancetools).
package com.galsanex.treefinancetools;

import android.os.Build;

public final class VersionUtils {

    private VersionUtils() {
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
