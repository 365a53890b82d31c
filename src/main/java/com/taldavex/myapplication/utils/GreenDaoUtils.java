/*
 * Opens a greenDAO database by name and keeps one session for callers. The constructor runs
 * setupDatabase, which creates a DevOpenHelper, opens the database through it and wraps it in a
 * DaoMaster and a DaoSession, so getDaoSession returns a ready session once construction finishes.
 */
package com.taldavex.myapplication.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.taldavex.myapplication.greendao.gen.DaoMaster;
import com.taldavex.myapplication.greendao.gen.DaoSession;

public class GreenDaoUtils {

    private DaoMaster.DevOpenHelper devOpenHelper;
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public GreenDaoUtils(Context context, String name){
        setupDatabase(context, name);
    }

    private void setupDatabase(Context context, String name) {

        //创建数据库
        devOpenHelper = new DaoMaster.DevOpenHelper(context, name);
        //获取数据库
        database = devOpenHelper.getReadableDatabase();
        //获取数据库对象
        daoMaster = new DaoMaster(database);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession(){
        return daoSession;
    }
}
