package com.taldavex.myapplication.common;

/**
 * The last location fix, written by the location service before it tells its screen; null or 0
 * until the first fix.
 */
public class LocationAddress {
    public static double latitude;
    public static double longitude;
    public static String address;
    public static String province;
    public static String city;
    public static String district;
}
