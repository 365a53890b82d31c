package com.taldavex.myapplication.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The community events each user has opened, kept in the app's SQLite database "zx.db", so that
 * the unread badge counts only new ones.
 */
public class ZxDao extends SQLiteOpenHelper {

    private static ZxDao instance;

    private ZxDao(Context context) {
        super(context, "zx.db", null, 1);
    }

    public static synchronized ZxDao getInstance(Context context) {
        if (instance == null) {
            instance = new ZxDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE read_event (user_id TEXT NOT NULL, event_id TEXT NOT NULL, PRIMARY KEY (user_id, event_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Marks the event read for the user; marking it twice keeps one row. */
    public void saveEvent(String userId, String eventId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("event_id", eventId);
        getWritableDatabase().insertWithOnConflict("read_event", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<String> getReadIds(String userId) {
        List<String> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("read_event", new String[]{"event_id"}, "user_id = ?",
                new String[]{userId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
