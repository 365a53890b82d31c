/*
 * Static helpers for the update flow: installing a downloaded APK, deleting files, checking the
 * APK whose path is stored under the preference key download.path, and mapping the active network
 * into the integer codes kept in ConstantUtils.networkState. DownLoadUtils calls
 * updateNetworkState before deciding whether to download, and the APK helpers read the same
 * download.path value that the download completion callbacks report.
 */
package com.taldavex.myapplication.downloadUtil.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lanmevel.library.gjj.utils.MyLog;

import java.io.File;

public class EquipmentInfUtils {

    /**
     * 安装应用
     */
    public static void installApk(Context mContext, String downloadPath) {
        // Any failure, such as a missing provider configuration, is caught and printed; a path
        // that does not exist does nothing.
        try {
            Uri fileUri;
            Intent intent = new Intent();

            File apkFile = new File(downloadPath);
            if (apkFile.exists()) {
                // From Android N a file URI cannot be handed to another app, so a FileProvider URI
                // is used; its authority, package name plus .fileprovider, must match a provider
                // the app declares, and the read grant lets the installer open it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
                    intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // Older versions take a plain file URI, and NEW_TASK lets the activity start
                    // from a non-activity context.
                    fileUri = Uri.fromFile(apkFile);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(Context mContext, String filePath) {
        // Null or empty paths return early; the result of delete is ignored.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file != null) {
            file.delete();
        }
    }

    /**
     * 删除旧的APK
     */
    public static void deleteOldApk(Context mContext) {
        File file = new File((String) SPUtils.getValue(mContext, "download.path", ""));
        MyLog.debug("", "老APK的存储路径 =" + SPUtils.getValue(mContext, "download.path", ""));
        // Deletes only an existing regular file, so a stored path naming a directory is left
        // alone.
        if (null != file && file.exists() && file.isFile()) {
            file.delete();
            MyLog.debug("", "存储器内存在老APK，进行删除操作");
        }
    }

    /**
     * 判断更新文件存在吗
     */
    public static boolean hasOldApk(Context mContext) {
        File file = new File((String) SPUtils.getValue(mContext, "download.path", ""));
        MyLog.debug("", "老APK的存储路径 =" + SPUtils.getValue(mContext, "download.path", ""));
        return null != file && file.exists() && file.isFile();
    }

    //根据当前网络状态更新ConstantUtils.networkState，无法判断时保持原值
    public static void updateNetworkState(Context context) {
        // Starting from the current value means unmatched cases, such as a connecting state or a
        // missing ConnectivityManager, leave the code unchanged.
        int state = ConstantUtils.networkState;
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();// 总网络(包括wifi和移动网络)
            if (networkInfo != null) {
                MyLog.info("netstatus", "总网络 info非空");
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    MyLog.info("netstatus", "总网络 已连接网络");
                    if (networkInfo.isAvailable()) {
                        MyLog.info("netstatus", "总网络 已连接网络，并且可用");
                        // 4 is the default for a usable network and is refined to 3 for Wi-Fi or 2
                        // for mobile; a usable Wi-Fi network ends as 3, while another usable type
                        // stays 4.
                        state = 4;
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {// 已连接网络是wifi
                            MyLog.info("netstatus", "总网络 连接的是wifi网络");
                            state = 3;
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {// 已连接网络非wifi
                            MyLog.info("netstatus", "总网络 连接的是移动网络");
                            state = 2;
                        }
                    } else {
                        MyLog.info("netstatus", "总网络 已连接网络，但不可用");
                        state = 1;
                    }
                } else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                    MyLog.info("netstatus", "总网络 未连接网络");
                    state = 0;
                }
            } else {
                MyLog.info("netstatus", "总网络 info为空");
                // -1 means there is no active network.
                state = -1;
            }
        }
        ConstantUtils.networkState = state;
    }

    /**
     * This method, clearDownloadedApk and removeApkFile only delegate to hasOldApk, deleteOldApk
     * and deleteFile.
     */
    public static boolean hasDownloadedApk(Context mContext) {
        return hasOldApk(mContext);
    }

    public static void clearDownloadedApk(Context mContext) {
        deleteOldApk(mContext);
    }

    public static void removeApkFile(Context mContext, String filePath) {
        deleteFile(mContext, filePath);
    }

}
