package com.quanora.kepler.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class APApkFileParser {

    private APApkFileParser() {
    }

    /** The package information of the apk at apkPath, or null when it is not an apk. */
    public static PackageInfo getPackageInfo(Context context, String apkPath, int flags) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, flags);
    }
}
