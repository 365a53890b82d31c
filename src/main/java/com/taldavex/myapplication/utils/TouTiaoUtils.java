package com.taldavex.myapplication.utils;

/**
 * Stand-in for the ad platform's conversion report ("activate" after a first loan application).
 * The ad SDK is not part of the build, so this reports nothing anywhere.
 */
public class TouTiaoUtils {

    public static void activate() {
    }
}
