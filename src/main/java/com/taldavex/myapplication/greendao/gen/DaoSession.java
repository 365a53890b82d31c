package com.taldavex.myapplication.greendao.gen;

import android.database.sqlite.SQLiteDatabase;

/** The DAOs of one database (greenDAO style). */
public class DaoSession {

    private final ProvinceDao provinceDao;

    public DaoSession(SQLiteDatabase db) {
        provinceDao = new ProvinceDao(db);
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }
}
