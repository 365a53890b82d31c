package com.taldavex.myapplication.views.activities.city;

import android.content.Context;

import java.io.IOException;

/** The product city database (shipped as assets/product_city.db, with its version), as the start screen calls it. */
public class ProductDBHelper extends com.sybetro.pubmodle.city.ProductDBHelper {

    public ProductDBHelper(Context context) {
        super(context);
    }

    public void createDatabase() throws IOException {
        createDataBase();
    }
}
