package com.taldavex.myapplication.greendao.gen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sybetro.pubmodle.city.DBHelper;

/**
 * The help-you-loan screens' province/city database (greenDAO style, on plain SQLite): table PROVINCE, filled on
 * creation from the area database the app ships (prov_city_area_street, levels 1 and 2).
 */
public class DaoMaster {

    public static final int SCHEMA_VERSION = 1;
    private final SQLiteDatabase db;

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    /** Drops and recreates the table when the schema version changes. */
    public static class DevOpenHelper extends SQLiteOpenHelper {

        private final Context context;

        public DevOpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS PROVINCE (CODE TEXT, NAME TEXT, PARENT_ID TEXT, LEVEL INTEGER)");
            fillProvinces(db);
        }

        /** A fill that failed at creation left the table empty, so it is tried again on each open. */
        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            if (DatabaseUtils.queryNumEntries(db, "PROVINCE") == 0) {
                fillProvinces(db);
            }
        }

        private void fillProvinces(SQLiteDatabase db) {
            try {
                DBHelper area = new DBHelper(context);
                area.createDataBase();
                SQLiteDatabase source = area.getReadableDatabase();
                try (Cursor c = source.rawQuery("SELECT code, name, parentId, level FROM prov_city_area_street WHERE level <= ?", new String[]{"2"})) {
                    while (c.moveToNext()) {
                        ContentValues row = new ContentValues();
                        row.put("CODE", c.getString(0));
                        row.put("NAME", c.getString(1));
                        row.put("PARENT_ID", c.getString(2));
                        row.put("LEVEL", c.getInt(3));
                        db.insert("PROVINCE", null, row);
                    }
                }
                area.close();
            } catch (Exception e) {
                Log.e("DaoMaster", "area database", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS PROVINCE");
            onCreate(db);
        }
    }
}
