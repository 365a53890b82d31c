package com.galsanex.sdkservice.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaInterface;
import com.galsanex.cordova.CordovaPlugin;

import com.galsanex.sdkservice.plugin.AppPlugin;
import com.galsanex.sdkservice.plugin.DeviceRootedPlugin;
import com.galsanex.sdkservice.plugin.EncryptPlugin;
import com.galsanex.sdkservice.plugin.NavbarPlugin;
import com.galsanex.sdkservice.plugin.PageController;
import com.galsanex.sdkservice.plugin.ProgressPlugin;
import com.galsanex.sdkservice.plugin.SpiderPlugin;
import com.galsanex.sdkservice.plugin.WebViewConfigPlugin;
import com.galsanex.sdkservice.plugin.WhitelistPlugin;
import com.galsanex.treefinancetools.webview.PDLInterface;
import com.galsanex.treefinancetools.webview.PDLPlugin;
import com.galsanex.treefinancetools.webview.PDLWebBridge;
import com.galsanex.treefinancetools.widget.PDLWebView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 容器基类：子类给出布局（getLayoutId）并在 initViews 里取到 refreshableWebView 后调 setupWebView，
 * 页面即可按服务名调用插件（App、DeviceRooted、Encrypt、Navbar、PageController、Progress、Spider、
 * WebViewConfig、Whitelist）。插件发起的页面跳转与权限申请，结果交回发起的插件。
 * 功夫贷代理的 Cordova 插件（App、DeviceRooted、Encrypt）经 {@link #CORDOVA_EXEC_URL} 调用。
 */
public abstract class BaseWebActivity extends Activity implements PDLInterface, CordovaInterface {

    /** 页面调用 Cordova 插件的地址：后接 service、action、callbackId 与 args（JSON 数组）。 */
    public static final String CORDOVA_EXEC_URL = "gfdbridge://cordova?";

    protected PDLWebView refreshableWebView;
    protected PDLWebBridge webBridge;
    protected String currentUrl;

    private final SparseArray<PDLPlugin> resultPlugins = new SparseArray<>();
    private final SparseArray<PDLPlugin> permissionPlugins = new SparseArray<>();

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
    }

    protected void setupWebView() {
        webBridge = new PDLWebBridge(this, refreshableWebView);
        CordovaHost cordovaHost = new CordovaHost();
        cordovaHost.add("App", new com.galsanex.gfdagent.plugin.AppPlugin());
        cordovaHost.add("DeviceRooted", new com.galsanex.gfdagent.plugin.DeviceRootedPlugin());
        cordovaHost.add("Encrypt", new com.galsanex.gfdagent.plugin.EncryptPlugin());
        webBridge.addPlugin("Cordova", cordovaHost);
        webBridge.addPlugin("App", new AppPlugin());
        webBridge.addPlugin("DeviceRooted", new DeviceRootedPlugin());
        webBridge.addPlugin("Encrypt", new EncryptPlugin());
        webBridge.addPlugin("Navbar", new NavbarPlugin());
        webBridge.addPlugin("PageController", new PageController());
        webBridge.addPlugin("Progress", new ProgressPlugin());
        webBridge.addPlugin("Spider", new SpiderPlugin());
        webBridge.addPlugin("WebViewConfig", new WebViewConfigPlugin());
        webBridge.addPlugin("Whitelist", new WhitelistPlugin());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void startActivityForResult(PDLPlugin plugin, Intent intent, int requestCode) {
        resultPlugins.put(requestCode, plugin);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissions(PDLPlugin plugin, int requestCode, String[] permissions) {
        permissionPlugins.put(requestCode, plugin);
        requestPermissions(permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PDLPlugin plugin = resultPlugins.get(requestCode);
        resultPlugins.remove(requestCode);
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PDLPlugin plugin = permissionPlugins.get(requestCode);
        permissionPlugins.remove(requestCode);
        if (plugin != null) {
            plugin.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (webBridge != null) {
            webBridge.onDestroy();
        }
        super.onDestroy();
    }

    /** 把 Cordova 插件的调用地址交给对应插件，应答经 cordova.callbackFromNative 回到页面。 */
    private class CordovaHost extends PDLPlugin {

        private final Map<String, CordovaPlugin> plugins = new HashMap<>();

        void add(String service, CordovaPlugin plugin) {
            plugin.initialize(BaseWebActivity.this, refreshableWebView);
            plugins.put(service, plugin);
        }

        @Override
        public Boolean shouldOpenExternalUrl(String url) {
            if (url == null || !url.startsWith(CORDOVA_EXEC_URL)) {
                return null;
            }
            Uri uri = Uri.parse(url);
            CallbackContext callbackContext = new CallbackContext(uri.getQueryParameter("callbackId"), refreshableWebView);
            CordovaPlugin plugin = plugins.get(uri.getQueryParameter("service"));
            String args = uri.getQueryParameter("args");
            try {
                if (plugin == null || !plugin.execute(uri.getQueryParameter("action"),
                        new JSONArray(args == null ? "[]" : args), callbackContext)) {
                    callbackContext.error("no action " + uri.getQueryParameter("service") + "." + uri.getQueryParameter("action"));
                }
            } catch (JSONException e) {
                callbackContext.error("params error");
            }
            return true;
        }
    }
}
