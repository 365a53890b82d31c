/*
 * Wraps the system DownloadManager to fetch an APK into the app's external downloads folder and
 * check on it. One shared instance keeps the application context and the DownloadManager.
 * enqueueDownload returns an id that getDownloadedUri and queryDownloadStatus take.
 * isDownloadManagerEnabled reports whether the system download provider is switched off, and
 * openDownloadSettings opens that provider's settings screen.
 */
package com.taldavex.myapplication.utils.updateapp;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class DownLoadUtils {

    /**
     * Volatile so that a thread seeing a non-null instance also sees its fully assigned fields.
     */
    private static volatile DownLoadUtils instance;

    /**
     * Only the first caller's context is used; once the instance exists, later contexts are
     * ignored.
     */
    public static DownLoadUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DownLoadUtils.class) {
                if (instance == null) {
                    instance = new DownLoadUtils(context);
                    return instance;
                }
            }
        }
        return instance;
    }

    private Context context;
    private DownloadManager downloadManager;

    private DownLoadUtils(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 发起一个下载任务
     *
     * @param url      url
     * @param title    通知栏的title
     * @param desc     通知栏的描述
     * @param fileName 文件名
     * @return id
     */
    public long enqueueDownload(String url, String title, String desc, String fileName) {
        // The Request constructor throws IllegalArgumentException for URLs whose scheme is not
        // http or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        // 下载的文件在 ExternalFilesDir, 每个应用的外部存储目录, 会随着应用的卸载而删除
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
        // 通知栏上的标题
        request.setTitle(title);
        // 通知栏上的描述
        request.setDescription(desc);
        // This id is the key for later status and Uri lookups; it is not stored here, so the
        // caller must keep it.
        long downloadId = downloadManager.enqueue(request);
        return downloadId;
    }

    /**
     * 返回下载完成的文件的Uri
     *
     * @param downloadId id
     * @return uri
     */
    public Uri getDownloadedUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * 查询下载状态
     *
     * @param downloadId id
     * @return 下载状态, 查询不到时为 -1
     */
    public int queryDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // The id filter matches at most one row, so only the first row is read.
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    return -1;
                }
                // 下载状态
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                // The value is one of DownloadManager's STATUS_ constants, such as STATUS_RUNNING
                // or STATUS_SUCCESSFUL.
                return status;
            } finally {
                // Runs on both return paths above, so the cursor is closed whether or not a row
                // was found.
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * 下载管理器是否可用
     *
     * @return 未被禁用时为 true
     */
    public boolean isDownloadManagerEnabled() {
        try {
            String downloadProvider = "com.android.providers.downloads";
            // Throws if the provider package is not installed; the catch below then returns false.
            int state = context.getPackageManager().getApplicationEnabledSetting(downloadProvider);
            // The default and enabled states count as usable; only the three disabled states give
            // false.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开下载管理设置
     */
    public void openDownloadSettings() {
        String downloadProvider = "com.android.providers.downloads";
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + downloadProvider));
        // 从 Application Context 启动 Activity 需要新的任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
