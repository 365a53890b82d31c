/*
 * Declares an empty class with no fields or methods.
 */
package com.taldavex.myapplication.constant;

public class SPConstant {
}
