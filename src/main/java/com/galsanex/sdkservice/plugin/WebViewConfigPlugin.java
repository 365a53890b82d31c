/*
 * Handles web-view housekeeping actions sent from web content. "clearCookies" removes cookies on
 * the calling thread and clears the web view's cache and history. "clearCache" wipes app cache
 * data on a background thread. "getCache" adds up the sizes of the app's files, cache and external
 * cache folders and returns the total as formatted text. The bounce, pull-refresh and
 * background-colour actions are accepted with no work and no callback. Checked exceptions from the
 * size lookup reach the caller unchanged through sneakyThrow.
 */
package com.galsanex.sdkservice.plugin;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.galsanex.treefinancetools.DataCleanManager;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.webview.CallbackContext;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import org.json.JSONObject;

/**
 * setBounceEnable - 设置webview弹性滑动（暂未实现）
 * setAllowPullRefresh - 设置下拉刷新页面（暂未实现）
 * setBackgroundColor - 设置背景颜色（暂未实现）
 * clearCookies - 清除cookies
 * clearCache - 清除所有缓存
 * getCache - 获取缓存大小
 */
public class WebViewConfigPlugin extends PDLPlugin {

    /**
     * Action names matched against the incoming action string.
     */
    final  String SET_BOUNCE_ENABLE="setBounceEnable";
    final  String SET_ALLOW_PULLREFRESH="setAllowPullRefresh";
    final  String SET_BACKGROUNDCOLOR="setBackgroundColor";
    final  String CLEAR_COOKIES="clearCookies";
    final  String CLEAR_CACHE="clearCache";
    final  String GET_CACHE="getCache";

    @Override
    public boolean execute(String action, JSONObject args, final CallbackContext callbackContext) {
        if(SET_BOUNCE_ENABLE.equals(action)){
            return true;
        }else if(SET_ALLOW_PULLREFRESH.equals(action)){
            return true;
        }else if(SET_BACKGROUNDCOLOR.equals(action)){
            return true;
        }else if(CLEAR_COOKIES.equals(action)){
            clearCookies();
            callbackContext.success();
            return true;
        }else if(CLEAR_CACHE.equals(action)){
            // Only the application context is captured for the background thread. Success is
            // reported at once, before clearing finishes, and a failure inside the thread is only
            // printed.
            final Context app=pdlInterface.getActivity().getApplicationContext();
            new Thread(){
                @Override
                public void run() {
                    try {
                        DataCleanManager.clearAppCache(app);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            callbackContext.success();
            return true;
        }else if(GET_CACHE.equals(action)){
            try {
                // Total size is the files folder plus the cache folder, plus the external cache
                // folder when external storage is mounted. For example, 1000 + 2000 + 500 bytes
                // gives 3500, and that total is passed to getFormatSize.
                long cacheSize = 0;
                cacheSize = cacheSize + DataCleanManager.getFolderSize(pdlInterface.getActivity().getFilesDir());
                cacheSize = cacheSize + DataCleanManager.getFolderSize(pdlInterface.getActivity().getCacheDir());
                if(Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    cacheSize = cacheSize + DataCleanManager.getFolderSize(pdlInterface.getActivity().getExternalCacheDir());
                }

                JSONObject resultJO = new JSONObject();
                resultJO.put("cacheSize", DataCleanManager.getFormatSize(cacheSize));

                callbackContext.success(resultJO);
            } catch (Exception e) {
                // 异常原样抛给调用方，不做声明
                throw sneakyThrow(e);
            }

            return true;
        }
        return false;
    }

    private void clearCookies(){
        // CookieSyncManager.getInstance throws unless createInstance has run first, so this order
        // is required.
        CookieSyncManager.createInstance(pdlInterface.getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        //设置第三方cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the web view accepts third-party cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // The older removal calls run on every API level. On API 21 and later the callback-based
        // forms also run, and they log their results later.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();// 移除
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    LogUtil.e("cookieManager.removeAllCookies, boolean:" + value);
                }
            });
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    LogUtil.e("cookieManager.removeSessionCookies, boolean:" + value);
                }
            });
        }
        // clearCache(true) also removes disk-cached files, and clearHistory drops the back/forward
        // list.
        webView.clearCache(true);
        webView.clearHistory();
    }

    /**
     * The cast to the type variable T is erased at runtime, so a checked exception is rethrown
     * as-is without a throws clause on the caller. The RuntimeException return type exists only so
     * callers can write "throw sneakyThrow(e)" and the compiler sees that branch end; the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
