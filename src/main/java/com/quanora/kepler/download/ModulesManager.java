/*
 * Wraps ModulesCache in a process-wide singleton that also announces changes. Saving a module
 * whose stored copy differs sends a local broadcast with the old and new values, and only
 * receivers registered beforehand get it. isE compares a candidate's lastVersion with the stored
 * one to decide whether an update is due. clear drops both the stored entry and the module's
 * install path. The broadcast manager and cache live in static fields filled by the single
 * constructor call in getInstance.
 */
package com.quanora.kepler.download;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.internal.Utility;
import com.quanora.kepler.internal.Validate;
import com.quanora.kepler.plugin.APPluginUtils;

import java.io.File;

/**
 * 消息管理器,维护Modules的正确缓存,通过LocalBroadcastManager发送缓存发生变化的广播事件
 * 所以要动态注册广播,使用更新的Modules参数
 */
public class ModulesManager {

    static final String ACTION_CURRENT_MODULES_CHANGED =
            "com.quanora.kepler.ACTION_CURRENT_MODULES_CHANGED";
    /**
     * 保存旧的Modules
     */
    static final String EXTRA_OLD_MODULES = "com.quanora.kepler.EXTRA_OLD_MODULES";
    /**
     * 保存新的Modules
     */
    static final String EXTRA_NEW_MODULES = "com.quanora.kepler.EXTRA_NEW_MODULES";

    /**
     * volatile lets the double-checked locking publish a fully constructed instance.
     */
    private volatile static ModulesManager instance;

    /**
     * Static, but assigned only in the constructor, so it is null until getInstance has run once.
     */
    private static LocalBroadcastManager localBroadcastManager;

    private static ModulesCache modulesCache;

    private ModulesManager(LocalBroadcastManager localBroadcastManager, ModulesCache modulesCache) {
        Validate.notNull(localBroadcastManager, "localBroadcastManager");
        Validate.notNull(modulesCache, "modulesCache");

        ModulesManager.localBroadcastManager = localBroadcastManager;
        ModulesManager.modulesCache = modulesCache;
    }

    /**
     * 获取本地广播的单例,及本地缓存的单例
     *
     * @return
     */
    public static ModulesManager getInstance() {
        if (instance == null) {
            synchronized (ModulesManager.class) {
                if (instance == null) {
                    // Built from the SDK application context, which must already be available.
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(KeplerSdk.getApplicationContext());
                    instance = new ModulesManager(localBroadcastManager, new ModulesCache());
                }
            }
        }

        return instance;
    }

    /**
     * 加载modules
     *
     * @param modulesName
     * @return
     */
    public Modules load(String modulesName) {
        return modulesCache.load(modulesName);
    }

    /**
     * 判断缓存在本地的是否存在
     *
     * @param modulesName
     * @return
     */
    public boolean contains(String modulesName) {
        return modulesCache.contains(modulesName);
    }

    /**
     * 缓存modules到本地,可以接听缓存信息发生变化的广播，所以要及时注册动态广播
     *
     * @param modulesName
     * @param modules
     */
    public void set(String modulesName, Modules modules) {
        set(modulesName, modules, true);
    }


    /**
     * 判断modules是否比本地缓存的版本新
     *
     * @param modules
     * @return true 当需要更新的时候
     */
    public boolean isE(Modules modules) {
        String modulesName = modules.getModulesName();
        if (contains(modulesName)) {
            Modules oldModules = load(modulesName);
            // Versions are compared as integers, so 12 beats 9 even though the string 12 sorts
            // before 9. A non-numeric version makes Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(modules.getLastVersion()) > Integer.valueOf(oldModules.getLastVersion())) {
                return true;
            }
        } else {
            // With no stored entry, any candidate counts as newer.
            return true;
        }
        return false;
    }

    /**
     * 清除安装的插件和本地缓存
     *
     * @param context
     * @param modulesName
     * @return 删除是否成功
     */
    public boolean clear(Context context, String modulesName) {
        // The preference entry is removed first, whatever then happens to the install path.
        if (modulesCache.contains(modulesName)) {
            modulesCache.clear(modulesName);
        }
        File file = APPluginUtils.getInstallPath(context, modulesName);
        if (file != null && file.exists()) {
            // The result reflects only the install path. It is false when nothing is there, even
            // if the preference entry was removed.
            return file.delete();
        }
        return false;

    }

    /**
     * Only the true branch does anything, and the public set always passes true. The old value is
     * read before save so the broadcast can carry it. A broadcast goes out only when an entry
     * already existed and Utility.areObjectsEqual reports a difference, so the first save of a
     * name sends none.
     */
    private void set(String modulesName, Modules modules, boolean shouldSkipProcessCheck) {

        if (shouldSkipProcessCheck) {
            if (modulesCache.contains(modulesName)) {
                Modules oldModules = modulesCache.load(modulesName);
                if (!Utility.areObjectsEqual(oldModules, modules)) {
                    sendModulesChangedBroadcast(oldModules, modules);
                }
            }
            modulesCache.save(modulesName, modules);
        }
    }

    private static void sendModulesChangedBroadcast(Modules oldModules, Modules newModules) {
        Intent intent = new Intent(ACTION_CURRENT_MODULES_CHANGED);
        // Both values travel as intent extras, so Modules has to match one of the Parcelable or
        // Serializable putExtra overloads.
        intent.putExtra(EXTRA_OLD_MODULES, oldModules);
        intent.putExtra(EXTRA_NEW_MODULES, newModules);

        // LocalBroadcastManager delivers only to receivers inside this process.
        localBroadcastManager.sendBroadcast(intent);
    }


}
