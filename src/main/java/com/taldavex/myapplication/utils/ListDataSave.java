/*
 * Persists lists as JSON strings with Gson, one string per tag, in a named private
 * SharedPreferences file. saveList serializes the list and commits synchronously, and loadList
 * reads the string back and rebuilds a List of the requested element type.
 */
package com.taldavex.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合存储
 *
 */

public class ListDataSave {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public ListDataSave(Context mContext, String preferenceName) {
        prefs = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // One editor is created per instance and reused by every saveList call.
        editor = prefs.edit();
    }

    public <T> void saveList(String tag, List<T> dataList) {
        Gson gson = new Gson();
        String strJson = gson.toJson(dataList);
        // Replaces only the value stored under this tag; other tags are kept.
        editor.remove(tag);
        editor.putString(tag, strJson);
        editor.commit();
    }

    public <T> List<T> loadList(String tag, Class<T> elementClass) {
        // If the tag is absent, this empty ArrayList is returned instead of null.
        List<T> dataList = new ArrayList<T>();
        String strJson = prefs.getString(tag, null);
        if (null == strJson) {
            return dataList;
        }
        Gson gson = new Gson();
        // Building List<elementClass> as the target type, rather than bare List.class, makes Gson
        // create elements of that class. For example, String.class turns ["a","b"] into a
        // List<String> of two items.
        dataList = gson.fromJson(strJson, TypeToken.getParameterized(List.class, elementClass).getType());
        return dataList;
    }
}
