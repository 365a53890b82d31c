/*
 * Callbacks, one per network state, that StartServiceReceiver fires after classifying a
 * connectivity broadcast; none take arguments.
 */
package com.taldavex.myapplication.downloadUtil.impl;

public interface OnNetworkStatusListener {
    /**
     * 无网络提示
     */
    void onNoNetworkInfo();

    /**
     * 未连接网络
     */
    void onDisconnected();

    /**
     * 连接不可用
     */
    void onConnectedUnavailable();

    /**
     * 连接Wifi 网络
     */
    void onWifiConnected();

    /**
     * 连接移动网络
     */
    void onMobileConnected();
}
