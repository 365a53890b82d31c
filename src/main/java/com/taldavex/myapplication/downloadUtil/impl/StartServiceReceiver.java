/*
 * Turns connectivity-change broadcasts into a numeric network state code and matching callbacks.
 * onReceive keeps only the CONNECTIVITY_CHANGE action, reads its NetworkInfo extra and passes it
 * to handleNetworkInfo. That method writes a code into the shared static
 * ConstantUtils.networkState, then calls the same-named method first on the optional
 * OnNetworkStatusListener and then on DownLoadUtils. The codes are -1 no info, 0 disconnected, 1
 * connected but unavailable, 2 mobile, 3 Wi-Fi and 4 other connected types.
 */
package com.taldavex.myapplication.downloadUtil.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldavex.myapplication.downloadUtil.utils.ConstantUtils;
import com.taldavex.myapplication.downloadUtil.utils.DownLoadUtils;
import com.lanmevel.library.gjj.utils.MyLog;

public class StartServiceReceiver extends BroadcastReceiver {

    public DownLoadUtils downLoadUtils;
    public OnNetworkStatusListener networkStatusListener;

    /**
     * downLoadUtils must not be null, because every branch of handleNetworkInfo calls it without a
     * check; networkStatusListener may be null.
     */
    public StartServiceReceiver(DownLoadUtils downLoadUtils, OnNetworkStatusListener networkStatusListener) {
        this.downLoadUtils = downLoadUtils;
        this.networkStatusListener = networkStatusListener;

    }

    /**
     * 注册网络变化的广播接收器，接收到广播后判断接收的是否是网络变化的广播，
     * 如果是接收到的意图中继承携带的NetworkInfo.State的类型
     * NetworkInfo.State.Connected已连接，
     * NetworkInfo.State.DisConnected未连接
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // If the "networkInfo" extra is absent this is null, which is reported as state -1
            // through onNoNetworkInfo.
            NetworkInfo info = intent.getParcelableExtra("networkInfo");
            handleNetworkInfo(info);
        }
    }


    private void handleNetworkInfo(NetworkInfo info) {
        if (info != null) {
            MyLog.debug("netstatus", "总网络 info非空");
            // States other than CONNECTED and DISCONNECTED, such as CONNECTING, leave networkState
            // unchanged and fire no callback.
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                MyLog.debug("netstatus", "总网络 已连接网络");
                if (!info.isAvailable()) {
                    MyLog.debug("netstatus", "总网络 已连接网络，但不可用");
                    ConstantUtils.networkState = 1;
                    if (networkStatusListener != null) {
                        networkStatusListener.onConnectedUnavailable();
                    }
                    downLoadUtils.onConnectedUnavailable();
                } else {
                    MyLog.debug("netstatus", "总网络 已连接网络，并且可用");
                    // The value 4 survives only when the type is neither Wi-Fi nor mobile, because
                    // those branches overwrite it with 3 or 2; in that case no callback runs.
                    ConstantUtils.networkState = 4;
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        MyLog.debug("netstatus", "总网络 连接的是wifi网络");
                        ConstantUtils.networkState = 3;
                        if (networkStatusListener != null) {
                            networkStatusListener.onWifiConnected();
                        }
                        downLoadUtils.onWifiConnected();
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        MyLog.debug("netstatus", "总网络 连接的是移动网络");
                        ConstantUtils.networkState = 2;
                        if (networkStatusListener != null) {
                            networkStatusListener.onMobileConnected();
                        }
                        downLoadUtils.onMobileConnected();
                    }
                }
            } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                MyLog.debug("netstatus", "总网络 未连接网络");
                ConstantUtils.networkState = 0;
                if (networkStatusListener != null) {
                    networkStatusListener.onDisconnected();
                }
                downLoadUtils.onDisconnected();
            }
        } else {
            MyLog.debug("netstatus", "总网络 info为空");
            ConstantUtils.networkState = -1;
            if (networkStatusListener != null) {
                networkStatusListener.onNoNetworkInfo();
            }
            downLoadUtils.onNoNetworkInfo();
        }
    }

}
