package com.quanora.kepler.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dalvik.system.DexClassLoader;

/**
 * The installed plugins' package information and class loaders, one loader per plugin.
 */
public final class APPluginStatic {

    static final Map<String, PackageInfo> sPackageInfoMap = new ConcurrentHashMap<String, PackageInfo>();
    private static final Map<String, ClassLoader> sClassLoaders = new ConcurrentHashMap<String, ClassLoader>();

    private APPluginStatic() {
    }

    /** The class loader of the plugin apk at apkPath, made once; sourceDir lists extra native library folders. */
    public static synchronized ClassLoader getOrCreateClassLoaderByPath(Context context, String[] sourceDir, String pluginName,
                                                           String apkPath) {
        ClassLoader loader = sClassLoaders.get(pluginName);
        if (loader == null) {
            StringBuilder libs = new StringBuilder(APPluginUtils.getLibPath(context).getPath());
            if (sourceDir != null) {
                for (String dir : sourceDir) {
                    libs.append(File.pathSeparator).append(dir);
                }
            }
            loader = new DexClassLoader(apkPath, APPluginUtils.getOptimizedDexPath(context).getPath(), libs.toString(),
                    context.getClassLoader());
            sClassLoaders.put(pluginName, loader);
        }
        return loader;
    }

    public static void release() {
        sPackageInfoMap.clear();
        sClassLoaders.clear();
    }
}
