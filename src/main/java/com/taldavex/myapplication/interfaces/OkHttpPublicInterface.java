/*
 * Abstract callback that receives the whole result as a single string.
 */
package com.taldavex.myapplication.interfaces;

public abstract class OkHttpPublicInterface {

    public abstract void onResult(String allData);
}
