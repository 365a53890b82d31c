/*
 * Declares an empty utility class with no fields or methods.
 */
package com.taldavex.myapplication.utils;

public class DisplayUtil {
}
