package com.taldavex.myapplication.downloadUtil.breakpoint.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taldavex.myapplication.downloadUtil.breakpoint.FileInfo;

/** Where a resumable download stands (file, address, length, bytes so far), one row per address. */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE file_info (url TEXT PRIMARY KEY, file_name TEXT, total_length INTEGER, current_position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertFileInfo(SQLiteDatabase db, FileInfo fileInfo) {
        ContentValues values = new ContentValues();
        values.put("url", fileInfo.getUrl());
        values.put("file_name", fileInfo.getFileName());
        values.put("total_length", fileInfo.getTotalLength());
        values.put("current_position", fileInfo.getCurrentPosition());
        db.insert("file_info", null, values);
    }

    public void updateFileInfo(SQLiteDatabase db, FileInfo fileInfo) {
        ContentValues values = new ContentValues();
        values.put("total_length", fileInfo.getTotalLength());
        values.put("current_position", fileInfo.getCurrentPosition());
        db.update("file_info", values, "url = ?", new String[]{fileInfo.getUrl()});
    }

    public boolean isExist(SQLiteDatabase db, FileInfo fileInfo) {
        return queryFileInfo(db, fileInfo.getUrl()) != null;
    }

    /** The stored state of the download from url, or null. */
    public FileInfo queryFileInfo(SQLiteDatabase db, String url) {
        Cursor cursor = db.rawQuery("SELECT file_name, total_length, current_position FROM file_info WHERE url = ?", new String[]{url});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            FileInfo fileInfo = new FileInfo(cursor.getString(0), url);
            fileInfo.setTotalLength(cursor.getInt(1));
            fileInfo.setCurrentPosition(cursor.getInt(2));
            return fileInfo;
        } finally {
            cursor.close();
        }
    }
}
