/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.lanmevel.library.gjj.utils;

public class TimeUitlYY {
}
