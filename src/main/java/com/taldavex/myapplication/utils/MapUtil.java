package com.taldavex.myapplication.utils;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Sign strings and the number formats of the bill screens.
 */
public class MapUtil {

    public static MapUtil getInstance() {
        return new MapUtil();
    }

    /** "a=1&b=2": the parameters sorted by key, without "sign" (the UA module's query string). */
    @SuppressWarnings("unchecked")
    public String toQueryString(Map<String, ?> params) {
        return com.lanmevel.uamodule.util.MapUtil.getInstance().buildQueryString((Map<String, Object>) params);
    }

    public int roundToInt(double value) {
        return (int) Math.round(value);
    }

    /** 45.0 as "45", 12.345 as "12.35". */
    public String formatNumber(double value) {
        return new DecimalFormat("#.##").format(value);
    }
}
