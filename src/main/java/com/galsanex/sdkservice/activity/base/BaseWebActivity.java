package com.galsanex.sdkservice.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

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

/**
 * H5 容器基类：子类给出布局（getLayoutId）并在 initViews 里取到 refreshableWebView 后调 setupWebView，
 * 页面即可按服务名调用插件（App、DeviceRooted、Encrypt、Navbar、PageController、Progress、Spider、
 * WebViewConfig、Whitelist）。插件发起的页面跳转与权限申请，结果交回发起的插件。
 */
public abstract class BaseWebActivity extends Activity implements PDLInterface {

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
}
