/*
 * Base for delegates that serve SQLite-backed content URIs for TestinABContentProvider. Each CRUD
 * method first checks matches(uri), takes the table name from the URI path, and runs the operation
 * while holding the lock of the subclass's SQLiteOpenHelper, so calls through the same helper run
 * one at a time. Failures are printed and turned into a 0 count or a null result instead of being
 * thrown.
 */
package cn.evrorio.analysis.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public abstract class ProviderDelegate {

    /**
     * init runs from this constructor, before subclass field initializers. A subclass must not
     * give fields set in init an initializer, or that value would replace what init assigned.
     */
    public ProviderDelegate(Context context) {
        init(context);
    }

    /**
     * Returns the number of updated rows, or 0 if the URI doesn't match or the update fails.
     */
    public int update2(Uri uri, ContentValues values, String whereClause, String[] whereArgs) {
        int n = 0;
        try {
            if (matches(uri)) {
                SQLiteOpenHelper helper = getDbHelper();
                synchronized (helper) {
                    // Drops the leading slash, so a path of "/track" names the table "track".
                    String table = uri.getPath().substring(1);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    n = db.update(table, values, whereClause, whereArgs);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }


    public int delete2(Uri uri, String whereClause, String[] whereArgs) {
        int n = 0;
        try {
            if (matches(uri)) {
                SQLiteOpenHelper helper = getDbHelper();
                synchronized (helper) {
                    String table = uri.getPath().substring(1);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    n = db.delete(table, whereClause, whereArgs);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    public Cursor query2(Uri uri, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            if (matches(uri)) {
                SQLiteOpenHelper helper = getDbHelper();
                synchronized (helper) {
                    String table = uri.getPath().substring(1);
                    // The cursor is returned open and outlives the lock; the caller must close it.
                    SQLiteDatabase db = helper.getReadableDatabase();
                    cursor = db.query(table, columns, selection, selectionArgs, null, null, sortOrder);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * 插入记录.
     */
    public Uri insert2(Uri uri, ContentValues values) {
        Uri result = null;
        try {
            if (matches(uri)) {
                SQLiteOpenHelper helper = getDbHelper();
                synchronized (helper) {
                    String table = uri.getPath().substring(1);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    // SQLite returns -1 when the insert fails, and that value is appended
                    // unchanged. A null result means no match or an exception.
                    long id = db.insert(table, null, values);
                    result = ContentUris.withAppendedId(uri, id);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public abstract SQLiteOpenHelper getDbHelper();

    public abstract String getType(Uri uri);

    /**
     * Called by the constructor and again by TestinABContentProvider.onCreate, so it must tolerate
     * repeated calls.
     */
    public abstract boolean init(Context context);

    public abstract boolean matches(Uri uri);


}
