package com.daldetec.loan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daldetec.loan.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The SDK's province and city database, filled on creation from the asset daldetec/city.json
 * ([{"id":..,"name":..,"cities":[[id,name],..]},..]).
 */
public class DaldeTecDBHelper extends SQLiteOpenHelper {

    private static DaldeTecDBHelper instance;
    private final Context context;

    private DaldeTecDBHelper(Context context) {
        super(context, "daldetec_city.db", null, 1);
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DaldeTecDBHelper(context.getApplicationContext());
        }
    }

    public static synchronized DaldeTecDBHelper getInstance() {
        if (instance == null) {
            init(AppContext.get());
        }
        return instance;
    }

    public SQLiteDatabase openDatabase() {
        return getReadableDatabase();
    }

    public static void closeDatabase(SQLiteDatabase database) {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE province (province_id INTEGER PRIMARY KEY, province_name TEXT)");
        db.execSQL("CREATE TABLE city (city_id INTEGER PRIMARY KEY, province_id INTEGER, city_name TEXT)");
        try (InputStream in = context.getAssets().open("daldetec/city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("province_id", p.getInt("id"));
                values.put("province_name", p.getString("name"));
                db.insert("province", null, values);
                JSONArray cities = p.getJSONArray("cities");
                for (int j = 0; j < cities.length(); j++) {
                    values = new ContentValues();
                    values.put("city_id", cities.getJSONArray(j).getInt(0));
                    values.put("province_id", p.getInt("id"));
                    values.put("city_name", cities.getJSONArray(j).getString(1));
                    db.insert("city", null, values);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("city data", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
