/*
 * Configures and runs an APK download, either through a bound DownloadService or through a
 * database-backed breakpoint download driven by DownLoaderManger. A Builder collects the options,
 * and the constructor refreshes ConstantUtils.networkState, starts the download at once and, for
 * breakpoint downloads, registers a StartServiceReceiver given this object for Wi-Fi and
 * connectivity broadcasts. The OnNetworkStatusListener methods here pause or resume the breakpoint
 * download when autoResume is set and progress has been seen. Progress, completion and status
 * messages all go to the DownLoadResultImpl callback, which is called without null checks.
 */
package com.taldavex.myapplication.downloadUtil.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.taldavex.myapplication.downloadUtil.breakpoint.DownLoaderManger;
import com.taldavex.myapplication.downloadUtil.breakpoint.FileInfo;
import com.taldavex.myapplication.downloadUtil.breakpoint.db.DbHelper;
import com.taldavex.myapplication.downloadUtil.impl.DownLoadResultImpl;
import com.taldavex.myapplication.downloadUtil.impl.OnNetworkStatusListener;
import com.taldavex.myapplication.downloadUtil.impl.StartServiceReceiver;
import com.taldavex.myapplication.downloadUtil.impl.VersionUpdateImpl;
import com.taldavex.myapplication.downloadUtil.service.DownloadService;
import com.lanmevel.library.gjj.utils.MyLog;

public class DownLoadUtils implements OnNetworkStatusListener, VersionUpdateImpl {
    private Context context;
    //是否开启断点续传
    private boolean breakpointEnabled = false;
    //下载结果的回调接口
    private DownLoadResultImpl resultCallback = null;
    //是否静默下载
    private boolean visibilityVisible = false;
    //是否需要Wi-Fi环境下更新
    private boolean wifiOnly = true;
    //下载路径
    private String downloadUrl = null;
    //apk名称
    private String apkName = null;
    //是否自动暂停继续
    public boolean autoResume = false;
    /**
     * Set only by startBreakpointDownload; pauseDownload and resumeDownload treat null as no
     * breakpoint download to control.
     */
    private DownLoaderManger loaderManager;
    /**
     * Non-null only after a breakpoint download began, which is what lets the constructor register
     * the receiver.
     */
    private FileInfo fileInfo;
    //广播接收器
    private StartServiceReceiver receiver;
    //第一次注册广播接收器
    private boolean receiverRegistered = false;
    //开始下载
    private boolean downloadStarted = false;
    /**
     * Copied from the Builder and passed to the StartServiceReceiver together with this object.
     */
    public OnNetworkStatusListener networkListener;

    /**
     * Each network callback acts only once a breakpoint progress update has set downloadStarted
     * and autoResume is on; every callback except onWifiConnected pauses, so switching to mobile
     * data pauses too.
     */
    @Override
    public void onNoNetworkInfo() {
        if (downloadStarted && autoResume){
            pauseDownload();
        }
    }

    @Override
    public void onDisconnected() {
        if (downloadStarted && autoResume){
            pauseDownload();
        }
    }

    @Override
    public void onConnectedUnavailable() {
        if (downloadStarted && autoResume){
            pauseDownload();
        }
    }

    /**
     * The only callback that resumes; resumeDownload itself does nothing when the manager already
     * reports the URL as downloading.
     */
    @Override
    public void onWifiConnected() {
        if (downloadStarted && autoResume){
            resumeDownload();
        }
    }

    @Override
    public void onMobileConnected() {
        if (downloadStarted && autoResume){
            pauseDownload();
        }
    }

    /**
     * Only breakpoint mode, callback, visibility, URL and name have setters here; autoResume is a
     * public field, while wifiOnly and networkListener keep the defaults declared in this builder.
     */
    public static class Builder {
        private Context context;
        //是否开启断点续传
        private boolean breakpointEnabled = false;
        //下载结果的回调接口
        private DownLoadResultImpl resultCallback = null;
        //是否静默下载
        private boolean visibilityVisible = false;
        //是否需要Wi-Fi环境下更新
        private boolean wifiOnly = true;
        //下载路径
        private String downloadUrl = null;
        //apk名称
        private String apkName = null;
        //是否自动暂停继续
        public boolean autoResume = false;
        private OnNetworkStatusListener networkListener;

        public Builder(Context context) {
            this.context = context;
        }

        //开启断点续传
        public Builder setBreakpointEnabled(boolean breakpointEnabled) {
            this.breakpointEnabled = breakpointEnabled;
            return this;
        }

        //回调监听器
        public Builder setResultCallback(DownLoadResultImpl resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        //设置静默下载
        public Builder setVisibilityVisible(boolean visibilityVisible) {
            this.visibilityVisible = visibilityVisible;
            return this;
        }

        //下载路径
        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        //apk名称
        public Builder setApkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        /**
         * The constructor checks the network and starts downloading immediately, so every option,
         * above all the result callback, must be set before this call.
         */
        public DownLoadUtils build() {
            return new DownLoadUtils(this);
        }
    }


    /**
     * Works in a fixed order: the network code is refreshed before startDownload reads it, and
     * registration comes afterwards because fileInfo is only non-null once a breakpoint download
     * has begun.
     */
    public DownLoadUtils(Builder builder) {
        context = builder.context;
        breakpointEnabled = builder.breakpointEnabled;
        resultCallback = builder.resultCallback;
        visibilityVisible = builder.visibilityVisible;
        wifiOnly = builder.wifiOnly;
        downloadUrl = builder.downloadUrl;
        apkName = builder.apkName;
        networkListener = builder.networkListener;

        autoResume = builder.autoResume;

        EquipmentInfUtils.updateNetworkState(context);

        //初次下载
        startDownload(downloadUrl, apkName);

        //下载中网络变化监听控制下载
        IntentFilter intentFile = new IntentFilter();
        intentFile.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFile.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFile.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver object is created in every case but registered only for breakpoint
        // downloads.
        receiver = new StartServiceReceiver(DownLoadUtils.this, networkListener);

        // 只使用一次动态注册
        if (!receiverRegistered && fileInfo != null) {
            // receiverRegistered starts false in every new instance, so each DownLoadUtils that
            // started a breakpoint download registers its own receiver. The flag later tells the
            // breakpoint completion handler to unregister.
            context.registerReceiver(receiver, intentFile);
            receiverRegistered = true;
        }
    }


    /**
     * Used by bindDownloadService; on connection it casts the binder to
     * DownloadService.DownloadBinder and attaches a progress listener to the service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) iBinder;
            binder.getService().setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float progress) {
                    MyLog.debugDefault("下载进度：" + progress);
                    resultCallback.onProgress(progress);
                    // The float progress is promoted to double and matches only when exactly 1.0,
                    // so a report of 0.999 does not count as finished.
                    if (progress == 1.0) {
                        // Clearing bound stops a repeated 1.0 report from unbinding a second time,
                        // which would throw IllegalArgumentException.
                        if (bound) {
                            // Unbinds on the application context because the binding was made
                            // there.
                            context.getApplicationContext().unbindService(serviceConnection);
                            bound = false;
                            // Completion hands the path saved under download.path to onError.
                            resultCallback.onError((String) SPUtils.getValue(context, "download.path", "")
                            );
                            MyLog.debugDefault("下载完成");
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Disconnection is reported as a status message through onSuccess, like the other
            // messages in this class.
            resultCallback.onSuccess("已断开连接");
        }
    };

    /**
     * Result of bindService; the completion handler unbinds only while this is true.
     */
    private boolean bound;

    public void startDownload(String downloadUrl, String apkName) {
        // Code 3 is Wi-Fi and 2 is mobile, so any other code, including 4 for a usable network of
        // another type, is reported as unavailable. Example: wifiOnly true with code 2 gives the
        // Wi-Fi message, while code 3 dispatches.
        if (ConstantUtils.networkState == 3 || ConstantUtils.networkState == 2) {
            if (wifiOnly) {
                if (ConstantUtils.networkState == 3) {
                    //开始下载
                    dispatchDownload(downloadUrl, apkName);
                } else {
                    resultCallback.onSuccess("要求在Wi-Fi条件下更新,但WI-FI未开启");
                }
            } else {
                dispatchDownload(downloadUrl, apkName);
            }
        } else {
            resultCallback.onSuccess("网络不可用或已断开");
        }
    }

    private void dispatchDownload(String downloadUrl, String apkName) {
        // Plain downloads use the bound service; breakpoint downloads also require
        // visibilityVisible, otherwise only a message is reported.
        if (!breakpointEnabled) {
            bindDownloadService(downloadUrl, apkName);
        } else {
            if (visibilityVisible) {
                startBreakpointDownload(downloadUrl, apkName);
            } else {
                resultCallback.onSuccess("静默下载才支持断点续下");
            }
        }
    }

    //开启下载服务
    private void bindDownloadService(String downloadUrl, String apkName) {
        // The extras download_url, is_visibility_visible and apk_name are what DownloadService
        // receives.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("is_visibility_visible", visibilityVisible);
        intent.putExtra("apk_name", apkName);
        bound = context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    //进行断点下载
    private void startBreakpointDownload(String downloadUrl, String apkName) {
        //初次下载需要创建数据库
        DbHelper dbHelper = new DbHelper(context);
        //获取下载实例
        loaderManager = DownLoaderManger.getInstance(context, dbHelper, new DownloadService.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
                // Any progress report marks the download as started, which enables the network
                // callbacks above to pause or resume it.
                downloadStarted = true;
                MyLog.debugDefault("下载进度：" + progress);
                resultCallback.onProgress(progress);
                if (progress == 1.0) {
                    resultCallback.onError((String) SPUtils.getValue(context, "download.path", ""));
                    MyLog.debugDefault("下载完成");
                    // Read at completion time, so it reflects the registration the constructor
                    // performed after this listener was created.
                    if (receiverRegistered) {
                        context.unregisterReceiver(receiver);
                    }
                }

            }
        });
        //保存apk信息到数据库
        fileInfo = new FileInfo(apkName, downloadUrl);
        loaderManager.saveFileInfo(fileInfo);
        //判断是不是正在下载
        if (!loaderManager.isDownloading(fileInfo.getUrl())) {
            // Skipped when the manager already reports this URL as downloading, so a second call
            // does not start it twice.
            loaderManager.startDownload(fileInfo.getUrl());
        }
    }

    //暂停下载
    public void pauseDownload() {
        // Needs breakpoint mode, visibilityVisible and a started breakpoint file; if these hold
        // but nothing is downloading, it returns without any callback.
        if (breakpointEnabled && visibilityVisible && fileInfo != null
                && fileInfo.getUrl() != null) {
            if (loaderManager != null && loaderManager.isDownloading(fileInfo.getUrl())) {
                loaderManager.pauseDownload(fileInfo.getUrl());
                resultCallback.onSuccess("下载已暂停");
            }
        } else {
            resultCallback.onSuccess("需要设置断点续下和静默下载");
        }
    }

    //继续下载
    public void resumeDownload() {
        if (breakpointEnabled && visibilityVisible && fileInfo != null
                && fileInfo.getUrl() != null) {
            // Restarts with the same URL only when the manager reports it as not downloading;
            // otherwise it stays silent.
            if (loaderManager != null && !loaderManager.isDownloading(fileInfo.getUrl())) {
                loaderManager.startDownload(fileInfo.getUrl());
                resultCallback.onSuccess("下载继续");

            }
        } else {
            resultCallback.onSuccess("需要设置断点续下和静默下载");
        }
    }


}
