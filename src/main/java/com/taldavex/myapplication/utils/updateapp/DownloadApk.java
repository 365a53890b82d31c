package com.taldavex.myapplication.utils.updateapp;

import android.app.DownloadManager;
import android.content.Context;

/**
 * Downloads a new version of the app through the system DownloadManager (DownLoadUtils); the
 * download's id is kept in SystemParams, so that a new download first drops the old one.
 */
public class DownloadApk {

    private static final String DOWNLOAD_ID = "downloadId";

    public static void init(Context context) {
        SystemParams.init(context);
    }

    /** Removes the previous download, if any. */
    public static void prepare(Context context) {
        long id = SystemParams.getInstance().getLong(DOWNLOAD_ID, -1L);
        DownloadManager manager = DownLoadUtils.getInstance(context).getDownloadManager();
        if (id != -1L && manager != null) {
            manager.remove(id);
            SystemParams.getInstance().putLong(DOWNLOAD_ID, -1L);
        }
    }

    public static void startDownload(Context context, String url, String title, String appName) {
        long id = DownLoadUtils.getInstance(context).enqueueDownload(url, title, appName, appName);
        SystemParams.getInstance().putLong(DOWNLOAD_ID, id);
    }
}
