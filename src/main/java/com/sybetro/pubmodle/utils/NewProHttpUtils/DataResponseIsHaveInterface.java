/*
 * Callback for a request outcome: updateData with payload, noData when empty, error optionally
 * overridden.
 */
package com.sybetro.pubmodle.utils.NewProHttpUtils;

import org.json.JSONException;

public abstract class DataResponseIsHaveInterface {
    public  DataResponseIsHaveInterface(){
    }
    public abstract void updateData(String data) throws JSONException;
    public abstract void noData(String data);
    public  void error(){}
}
