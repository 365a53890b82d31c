/*
 * A bound service that downloads one file through the system DownloadManager and reports its
 * progress. Binding supplies the URL, a notification flag and a file name, and the request is
 * enqueued at once. Callers reach the service through DownloadBinder and set an
 * OnProgressListener. A content observer on the downloads table starts a single-thread scheduler
 * that polls the row every two seconds. The polled sizes go to progressHandler, which turns them
 * into a 0–1 fraction. A completion broadcast with the same id stops polling, stores the file path
 * under "download.path" and reports 1.0.
 */
package com.taldavex.myapplication.downloadUtil.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.taldavex.myapplication.downloadUtil.utils.SPUtils;
import com.lanmevel.library.gjj.utils.MyLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Description:文件下载后台线程，监听下载状态
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    private String downloadUrl;
    public boolean isVisibleInNotification = false;
    public String apkName;
    private DownloadBinder binder;
    /**
     * This holds the id returned by enqueue; the completion receiver compares against it, so
     * broadcasts for other downloads are ignored.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    private DownloadChangeObserver downloadObserver;
    private BroadcastReceiver downloadReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The intent must carry download_url, because it is parsed as the request URI; the other
        // two extras default to false and null.
        downloadUrl = intent.getStringExtra("download_url");
        isVisibleInNotification = intent.getBooleanExtra("is_visibility_visible", false);
        apkName = intent.getStringExtra("apk_name");
        MyLog.debugTagged(TAG, "Apk下载路径传递成功：" + downloadUrl);
        startDownload(downloadUrl);
        return binder;
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    private void startDownload(String url) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadObserver = new DownloadChangeObserver();
        //注册内容观察者，实时检测下载进度
        registerDownloadObserver();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                DownloadManager.Request.NETWORK_WIFI); // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        //根据是否选择可见下载通知栏
        if (isVisibleInNotification) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }

        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        // 指定下载路径,文件存放目录名
        if (!TextUtils.isEmpty(apkName)){
            request.setDestinationInExternalFilesDir(getApplicationContext(), "download_app", apkName);
        }else {
            request.setDestinationInExternalFilesDir(getApplicationContext(), "download_app", "android_xn.app");
        }
        downloadId = downloadManager.enqueue(request);
        //注册广播监听下载完成
        registerDownloadReceiver();
    }

    private static final int MSG_WHAT_PROGRESS = 1;
    /**
     * This Handler is created without a looper argument, so it uses the looper of the thread that
     * constructs the service. It expects arg1 as bytes downloaded and arg2 as the total. For
     * example, 512000 of 2048000 gives 0.25. A total of -1 or 0 is skipped.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressListener != null) {
                if (MSG_WHAT_PROGRESS == msg.what) {
                    // 下载进度: 已下载/总进度
                    if (msg.arg1 >= 0 && msg.arg2 > 0) {
                        progressListener.onProgress((float) msg.arg1 / msg.arg2);
                    }
                }
            }
        }
    };

    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            // Observer callbacks are delivered through progressHandler. The scheduler is created
            // here, so it exists only after startDownload.
            super(progressHandler);
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // 下载完成后调度器已关闭，不再调度进度查询
            if (scheduler.isShutdown()) {
                return;
            }
            // Each change notification adds another periodic poll. None is cancelled on its own;
            // all stop together when the scheduler shuts down.
            scheduler.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS);
        }
    }

    private ScheduledExecutorService scheduler;

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs on the scheduler thread; pushProgress hands the result to progressHandler
            // to reach the listener.
            pushProgress();
        }
    };

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Notification clicks are received, but the switch below handles only completion, so they
        // do nothing.
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downloadReceiver = new DownLoadBroadcast();
        registerReceiver(downloadReceiver, filter);
    }

    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    private class DownLoadBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id extra yields -1, which the id != -1 check always rejects.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            switch (intent.getAction()) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE://下载完成
                    if (downloadId == id && id != -1 && downloadManager != null) {
                        // DownloadManager returns null here unless the download succeeded. In that
                        // case no path is stored, but 1.0 is still reported.
                        Uri fileUri = downloadManager.getUriForDownloadedFile(downloadId);
                        //停止查询下载进度
                        stopProgressUpdates();
                        if (fileUri != null) {
                            String apkPathUri = getFilePathFromUri(context, fileUri);
                            MyLog.debugTagged(TAG, "广播监听下载完成，apkUrl存储路径为 ：" + apkPathUri);
                            //将APK地址存储到本地
                            SPUtils.putValue(context, "download.path", apkPathUri);
                        }

                        if (progressListener != null) {
                            progressListener.onProgress(1.00f);
                        }
                    }
                    break;
            }
        }
    }

    private void registerDownloadObserver() {
        if (downloadObserver != null) {
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
        }
    }

    private void unregisterDownloadObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    private void stopProgressUpdates() {
        if (scheduler != null && !scheduler.isShutdown()) {
            // shutdown cancels the periodic polls, and onChange then returns early instead of
            // scheduling on a dead executor.
            scheduler.shutdown();
        }
        if (progressHandler != null) {
            // Clears progress messages already queued by the poller.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    private void pushProgress() {
        int[] sizes = queryProgress(downloadId);
        // what 1 is MSG_WHAT_PROGRESS; the status passed as obj is not read by the handler.
        progressHandler.sendMessage(progressHandler.obtainMessage(1, sizes[0], sizes[1], sizes[2]));
    }

    private int[] queryProgress(long downloadId) {
        // These defaults, -1 downloaded and -1 total, are returned when no row matches, and the
        // handler drops them.
        int[] sizes = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                sizes[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                sizes[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                sizes[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sizes;
    }

    /**
     * A null uri returns null. A missing or "file" scheme returns the path directly, and "content"
     * reads the _data column. Any other scheme, an empty cursor or an absent column returns null.
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        //获取uri的类型 其中一种是 content:// 另一种是 file://
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.getPath();
        } else if ("file".equals(scheme)) {
            //如果是 file://类型的URI，直接取它的路径就好了
            return uri.getPath();
        } else if ("content".equals(scheme)) {
            //如果是 content:// 类型，需要用ContentResolver去解析
            String[] fileProjection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, fileProjection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(fileProjection[0]);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    /**
     * This stays null until setOnProgressListener is called; both the handler and the completion
     * receiver check it first.
     */
    private OnProgressListener progressListener;

    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 取消监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the completion receiver and the observer, then stops the scheduler and
        // clears pending progress messages.
        unregisterDownloadReceiver();
        unregisterDownloadObserver();
        stopProgressUpdates();
        MyLog.debugTagged(TAG, "下载任务服务销毁");
    }
}
