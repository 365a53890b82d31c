package com.sybetro.pubmodle.city;

import android.content.Context;

/**
 * The product city database (table prov_city_area_street), shipped as assets/product_city.db.
 */
public class ProductDBHelper extends DBHelper {

    public ProductDBHelper(Context context) {
        super(context, "product_city.db", 1);
    }
}
