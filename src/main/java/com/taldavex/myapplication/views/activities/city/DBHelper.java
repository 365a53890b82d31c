package com.taldavex.myapplication.views.activities.city;

import android.content.Context;

import java.io.IOException;

/**
 * The area database (tables city and prov_city_area_street, shipped as assets/area.db), under the names
 * the app's screens call; the shipped copy and its version check are the module's DBHelper.
 */
public class DBHelper extends com.sybetro.pubmodle.city.DBHelper {

    private final Context context;

    public DBHelper(Context context) {
        super(context);
        this.context = context;
    }

    public DBHelper(Context context, int version) {
        super(context, version);
        this.context = context;
    }

    public void ensureDatabase() throws IOException {
        createDataBase();
    }

    public void recreateDatabase() {
        reLoadDataBase();
    }

    /** Deletes the city database of older versions ("city.db"), which the area database replaces. */
    public void deleteCityDatabase() {
        context.deleteDatabase("city.db");
    }
}
