/*
 * Background thread that downloads one file and can resume where an earlier run stopped. run first
 * asks the server for the full length, then requests a byte range from the saved position. It
 * writes the body at that offset into a file under the app's external download_app directory,
 * recording progress in the shared FileInfo. Each chunk posts a message to a Handler, which calls
 * the listener on the Handler's thread at most once per 1% step, plus once on completion. When the
 * copy ends, or on an exception, the FileInfo is written back to the database so a later task can
 * continue from currentPosition.
 */
package com.taldavex.myapplication.downloadUtil.breakpoint;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.taldavex.myapplication.downloadUtil.breakpoint.db.DbHelper;
import com.taldavex.myapplication.downloadUtil.service.DownloadService;
import com.taldavex.myapplication.downloadUtil.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadTask extends Thread{

    private FileInfo fileInfo;
    private DbHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Counts from the start of the file, not of this request, so it equals the file offset of the
     * next write.
     */
    private int downloadedBytes = 0;
    /**
     * Fraction from 0 to 1 last passed to the listener; it throttles the callbacks.
     */
    private float lastProgress = 0;//上一次更新进度
    private Context context;
    //设置进度的回调接口
    private DownloadService.OnProgressListener listener;

    public DownLoadTask(Context context, FileInfo fileInfo, DbHelper dbHelper, DownloadService.OnProgressListener listener){
        this.fileInfo = fileInfo;
        this.dbHelper = dbHelper;
        this.database = dbHelper.getReadableDatabase();
        this.listener = listener;
        this.context = context;
        // Set at construction, before the thread starts, so isDownloading on the shared object
        // reports true at once.
        fileInfo.setDownloading(true);
    }

    @Override
    public void run() {
        // This runs first so that totalLength is set before the Range header uses it. If no length
        // is found, the previously stored total is kept.
        fetchContentLength();
        HttpURLConnection conn = null;
        RandomAccessFile randomAccessFile = null;
        try {
            URL url = new URL(fileInfo.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            //该方法用来指定下载资源的请求范围
            int currentPosition = fileInfo.getCurrentPosition();
            // For example, position 1000 and total 5000 give "bytes=1000-5000".
            conn.setRequestProperty("Range","bytes="+currentPosition+"-"+fileInfo.getTotalLength());
            File file = new File(context.getExternalFilesDir("download_app"), fileInfo.getFileName());
            // The "rwd" mode creates the file if missing and writes content through to storage on
            // each write. The seek makes a resumed download continue after the saved bytes.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            randomAccessFile.seek(currentPosition);
            //加上已下载的字节
            downloadedBytes += fileInfo.getCurrentPosition();
            int responseCode = conn.getResponseCode();
            // A 200 carries the whole body, so the file is rewritten from the start.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                randomAccessFile.seek(0);
                downloadedBytes = 0;
            }
            //返回状态码206或200
            if (responseCode == HttpURLConnection.HTTP_PARTIAL || responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                byte[] buffer = new byte[1024 * 4];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, len);
                    downloadedBytes = downloadedBytes + len;
                    fileInfo.setCurrentPosition(downloadedBytes);
                    Message message = new Message();
                    message.what = 0x123;
                    // Message fields are ints, which matches the int fields in FileInfo.
                    message.arg1 = fileInfo.getTotalLength();
                    message.arg2 = fileInfo.getCurrentPosition();
                    progressHandler.sendMessage(message);
                    //暂停时停止下载
                    if (fileInfo.isPaused()) {
                        break;
                    }
                }
                //更新数据库下载信息
                fileInfo.setDownloading(false);
                dbHelper.updateFileInfo(database, fileInfo);
                // Closes the database opened in the constructor. The record is also saved after an
                // exception.
                database.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            // Clearing the flag makes isDownloading report false. Saving the record keeps the
            // bytes written so far resumable.
            fileInfo.setDownloading(false);
            try {
                dbHelper.updateFileInfo(database, fileInfo);
            }catch (Exception dbError){
                dbError.printStackTrace();
            }
        }finally {
            if (conn != null){
                conn.disconnect();
            }
            if (randomAccessFile != null){
                try {
                    randomAccessFile.close();
                }catch (IOException o){
                    o.printStackTrace();
                }
            }
        }
    }

    private void fetchContentLength() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(fileInfo.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            int code = conn.getResponseCode();
            int contentLength = -1;
            // Only a 200 yields a length here. Another status, or an absent Content-Length (-1),
            // leaves totalLength unchanged.
            if (code == 200) {
                contentLength = conn.getContentLength();  //获取文件总长度
            }
            if (contentLength <= 0) {
                return;
            }

            // This creates the download directory that run opens the file in, but only when a
            // positive length was found.
            File file = context.getExternalFilesDir("download_app");
            if (!file.exists()) {
                file.mkdirs();
            }
            fileInfo.setTotalLength(contentLength);  //设置文件长度
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }
        }
    }

    //下载进度内部类更新UI
    private Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0x123:
                    //回调函数
                    if(listener != null) {
                        // For example, 2,500,000 of 5,000,000 bytes gives 0.5. With arg1 at 0,
                        // float division gives Infinity or NaN instead of throwing.
                        float progress = (float) msg.arg2/msg.arg1;
                        // Completion bypasses the 1% throttle, and the full path is stored under
                        // download.path before the final callback.
                        if (progress == 1) {
                            SPUtils.putValue(context,"download.path", context.getExternalFilesDir("download_app").getPath() + "/" + fileInfo.getFileName());
                            listener.onProgress(progress);
                        } else {
                            // With lastProgress at 0.10, a message at 0.104 is dropped and one at
                            // 0.12 is forwarded.
                            if (progress - lastProgress >= 0.01) {
                                lastProgress = progress;
                                listener.onProgress(progress);
                            }
                        }

                    }
                    break;
            }
        }
    };


}
