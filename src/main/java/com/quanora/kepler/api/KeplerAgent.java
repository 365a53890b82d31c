package com.quanora.kepler.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.config.ConfigJsonManager;
import com.quanora.kepler.download.Downloads;
import com.quanora.kepler.download.Modules;
import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.exception.KeplerException;
import com.quanora.kepler.internal.Files;
import com.quanora.kepler.manager.KeplerConfigMgr;
import com.quanora.kepler.plugin.APPluginUtils;

import org.json.JSONObject;

import java.io.File;

/**
 * The host's entry to iLoan: reads the channel and the iLoan plugin's configuration from the configuration server,
 * downloads and installs the plugin module when the server has a newer version, checks the plugin's signature and
 * loads it, which then runs the loan pages. A failure at any step reaches the callback's onFailure with the step
 * number and "msg".
 */
public final class KeplerAgent {

    public static final int STEP_CONFIG = 1;
    public static final int STEP_DOWNLOAD = 2;
    public static final int STEP_INSTALL = 3;
    public static final int STEP_VERIFY = 4;

    private KeplerAgent() {
    }

    public static void startILoan(final Activity activity, final String proStr, final KeplerCallback callback) {
        KeplerSdk.sdkInitialize(activity);
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int step = STEP_CONFIG;
                try {
                    JSONObject params = new JSONObject(proStr);
                    KeplerConfigMgr.getInstance().setPrdEnv("prd".equals(params.optString("ssEnv", "prd")));
                    ConfigJsonManager config = ConfigJsonManager.getInstance();
                    config.setConfigChannel(config.interceptAndCacheChannelConfigStream(context));
                    JSONObject data = config.getConfigJSONObject(ConfigJsonManager.ILOAN_PLUGINS[0]);
                    if (data == null) {
                        throw new KeplerException("获取配置失败");
                    }
                    Modules modules = new Modules(data);
                    ModulesManager manager = ModulesManager.getInstance();
                    if (manager.isE(modules)) {
                        step = STEP_DOWNLOAD;
                        final boolean[] downloaded = {false};
                        Downloads.downloadZip(modules, new Downloads.DownloadSuccessCallback() {
                            @Override
                            public void success() {
                                downloaded[0] = true;
                            }
                        });
                        if (!downloaded[0]) {
                            throw new KeplerException("插件下载失败");
                        }
                        step = STEP_INSTALL;
                        File update = APPluginUtils.getPluginUpdatePath(context);
                        if (!Downloads.unzipFile(Files.toZipPath(modules.getModulesName()), update.getPath() + File.separator, "")
                                || APPluginUtils.installFromLocal(context) != 0) {
                            throw new KeplerException("插件安装失败");
                        }
                        manager.set(modules.getModulesName(), modules);
                    }
                    step = STEP_VERIFY;
                    if (!APPluginUtils.isPluginValid(context)) {
                        throw new KeplerException("插件签名校验失败");
                    }
                    if (!APPluginUtils.installPlugins(context, APPluginUtils.iloanpluginName, null)) {
                        throw new KeplerException("插件加载失败");
                    }
                } catch (Exception e) {
                    fail(callback, step, e instanceof KeplerException ? e.getMessage() : "网络异常，请稍后重试");
                }
            }
        }).start();
    }

    private static void fail(final KeplerCallback callback, final int step, String msg) {
        final Bundle data = new Bundle();
        data.putString("msg", msg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(step, data);
            }
        });
    }
}
