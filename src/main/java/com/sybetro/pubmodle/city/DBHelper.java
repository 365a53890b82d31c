package com.sybetro.pubmodle.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The area database (tables city and prov_city_area_street), shipped as assets/area.db and copied into the
 * app's databases folder, where the app also puts the newer copies it downloads.
 */
public class DBHelper extends SQLiteOpenHelper {

    private final Context context;
    private final String name;
    private final int version;

    public DBHelper(Context context) {
        this(context, 1);
    }

    public DBHelper(Context context, int version) {
        this(context, "area.db", version);
    }

    protected DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
        this.name = name;
        this.version = version;
    }

    /** Copies the shipped database into place when there is none. */
    public void createDataBase() throws IOException {
        if (!context.getDatabasePath(name).exists()) {
            copyDataBase();
        }
    }

    /** Puts the shipped database in place again when the one there is older than this helper's version. */
    public void reLoadDataBase() {
        File file = context.getDatabasePath(name);
        try {
            if (file.exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                int current = db.getVersion();
                db.close();
                if (current >= version) {
                    return;
                }
            }
            copyDataBase();
        } catch (IOException e) {
            Log.e("DBHelper", "reLoadDataBase " + name, e);
        }
    }

    private void copyDataBase() throws IOException {
        File file = context.getDatabasePath(name);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
