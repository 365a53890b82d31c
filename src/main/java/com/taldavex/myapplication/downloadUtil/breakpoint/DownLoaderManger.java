/*
 * Process-wide singleton that keeps a url-keyed map of FileInfo objects and starts, pauses and
 * queries downloads. saveFileInfo inserts a new database row or loads the existing one into the
 * map. startDownload reloads the record from the database, replaces the map entry and hands that
 * object to a new DownLoadTask. pauseDownload and isDownloading therefore act on the object the
 * running task reads, and they need a map entry for the url.
 */
package com.taldavex.myapplication.downloadUtil.breakpoint;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.taldavex.myapplication.downloadUtil.breakpoint.db.DbHelper;
import com.taldavex.myapplication.downloadUtil.service.DownloadService;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理类（单例）
 */

public class DownLoaderManger {

    private Map<String, FileInfo> fileInfoMap = new HashMap<>();
    private DbHelper dbHelper;
    private SQLiteDatabase database;
    private static DownLoaderManger instance = null;
    private DownloadService.OnProgressListener progressListener;
    private Context context;

    private DownLoaderManger(Context context, DbHelper dbHelper,
                             DownloadService.OnProgressListener progressListener){
        this.dbHelper = dbHelper;
        this.progressListener = progressListener;
        this.context = context;
        database = dbHelper.getReadableDatabase();
    }

    /**
     * Arguments after the first call are ignored: the instance keeps the context, helper and
     * listener it was created with.
     */
    public static synchronized DownLoaderManger getInstance(Context context, DbHelper dbHelper,
                                                            DownloadService.OnProgressListener progressListener){
        if (instance == null){
            synchronized (DownLoaderManger.class){
                if (instance == null){
                    instance = new DownLoaderManger(context, dbHelper,progressListener);
                }
            }
        }
        return instance;
    }

    public void startDownload(String url){
        database = dbHelper.getReadableDatabase();
        FileInfo fileInfo = dbHelper.queryFileInfo(database, url);
        // The database copy replaces any map entry, so state held only in an older object for this
        // url leaves the map.
        fileInfoMap.put(url, fileInfo);
        DownLoadTask downLoadTask = new DownLoadTask(context, fileInfoMap.get( url), dbHelper, progressListener);
        downLoadTask.start();
    }

    public void pauseDownload(String url){
        // The running task reads this flag after each chunk it writes.
        fileInfoMap.get(url).setPaused(true);
    }


    public boolean isDownloading(String url){
        return fileInfoMap.get(url).isDownloading();
    }

    /**
    * 保存下载信息到Map集合中，免得每次下载前都要从数据库取数据
    */
    public void saveFileInfo(FileInfo fileInfo){
        if (!dbHelper.isExist(database, fileInfo)){
            database = dbHelper.getWritableDatabase();
            dbHelper.insertFileInfo(database, fileInfo);
            fileInfoMap.put(fileInfo.getUrl(), fileInfo);
        }else {
            database = dbHelper.getReadableDatabase();
            FileInfo dbFileInfo = dbHelper.queryFileInfo(database, fileInfo.getUrl());
            // An entry already in the map is kept over the database copy, preserving in-memory
            // progress for a url already tracked.
            if (!fileInfoMap.containsKey(fileInfo.getUrl())) {
                fileInfoMap.put(fileInfo.getUrl(), dbFileInfo);
            }
        }
    }

}
