/*
 * Saves and reads single values in the private SharedPreferences file "share_file", reached
 * through ZXApplication.getInstance. The typed preference method is chosen from the runtime class
 * of the value when writing and of the default when reading. put and get are shorter names for the
 * same two calls.
 */
package com.taldavex.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldavex.myapplication.ZXApplication;

public class SPUtils {

    /**
     * 往本地文件存入数据
     * @param id 键值对的key
     * @param val 键值对的value
     */
    public static void putPreference(String id,Object val){
        SharedPreferences mdata = ZXApplication.getInstance.getSharedPreferences("share_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mdata.edit();
        // Only Integer, Boolean, Float and Long get typed storage. Anything else is stored as its
        // toString(), so a Double 1.5 is saved as the string "1.5", and a null val throws here.
        if(val instanceof Integer){
            editor.putInt(id, (Integer)val);
        }else if(val instanceof  Boolean){
            editor.putBoolean(id, (Boolean)val);
        }else if(val instanceof Float){
            editor.putFloat(id,(Float)val);
        }else if(val instanceof Long){
            editor.putLong(id,(Long)val);
        }else{
            editor.putString(id, val.toString());
        }
        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * 从本地文件获取存入的数据
     * @param id 键值对的key
     * @param def 默认值
     */
    public static Object getPreference(String id,Object def){
        SharedPreferences mdata = ZXApplication.getInstance.getSharedPreferences("share_file", Context.MODE_PRIVATE);
        // The type is picked from def, not from what was stored. Reading an int key with a String
        // default makes SharedPreferences throw ClassCastException, and a null def throws at
        // toString().
        if(def instanceof Integer){
            return mdata.getInt(id,  (Integer)def);
        }else if(def instanceof  Boolean){
            return mdata.getBoolean(id, (Boolean)def);
        }else if(def instanceof Float){
            return mdata.getFloat(id, (Float)def);
        }else if(def instanceof Long){
            return mdata.getLong(id, (Long)def);
        }else{
            return mdata.getString(id,  def.toString());
        }
    }

    /**
     * Same as putPreference.
     */
    public static void put(String id, Object val) {
        putPreference(id, val);
    }

    /**
     * Same as getPreference. The caller casts the returned Object to the type of def.
     */
    public static Object get(String id, Object def) {
        return getPreference(id, def);
    }
}
