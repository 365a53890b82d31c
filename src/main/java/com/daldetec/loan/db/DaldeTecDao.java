package com.daldetec.loan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daldetec.loan.model.db.City;
import com.daldetec.loan.model.db.Province;

import java.util.ArrayList;
import java.util.List;

public final class DaldeTecDao {

    private DaldeTecDao() {
    }

    public static List<Province> getProvinceList(SQLiteDatabase db) {
        List<Province> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT province_id, province_name FROM province ORDER BY province_id", null)) {
            while (c.moveToNext()) {
                list.add(new Province(c.getInt(0), c.getString(1)));
            }
        }
        return list;
    }

    public static List<City> getCityListByProvinceId(SQLiteDatabase db, String provinceId) {
        List<City> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT city_id, city_name FROM city WHERE province_id = ? ORDER BY city_id",
                new String[]{provinceId})) {
            while (c.moveToNext()) {
                list.add(new City(c.getInt(0), c.getString(1)));
            }
        }
        return list;
    }
}
