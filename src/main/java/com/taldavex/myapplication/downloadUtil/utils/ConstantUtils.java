/*
 * Holds one static network status code that the download helpers write and read across the
 * process.
 */
package com.taldavex.myapplication.downloadUtil.utils;

public class ConstantUtils {
    //当前网络状态,-1网络异常，0手机未连接网络，1手机已连接网络，但不可用，2手机连接网络,3wifi连接,4已连接网络并且可用
    public static int networkState = -9999;
}
