/*
 * Keeps app-wide static state: the current Application instance, the screen size and status bar
 * height measured once in onCreate, and a list of live activities. Callers register and unregister
 * activities through the static add and remove methods.
 */
package com.lanmevel.library.gjj.Base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {

    public static BaseApplication instance;
    public static int screenHeight;
    public static int screenWidth;
    public static int statusBarHeight;

    /**
     * The list keeps insertion order and is not synchronized. Duplicates are kept, so an activity
     * added twice needs two removals.
     */
    public static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Cleared on creation so the application starts with an empty list.
        activities.clear();
        initDisplayMetrics();
    }

    private void initDisplayMetrics(){
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        statusBarHeight = getStatusBarHeight();
    }

    // Reads the system status bar height through the internal dimen resource; 0 if unavailable.
    private int getStatusBarHeight(){
        int h = 0;
        try{
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
            h = getResources().getDimensionPixelSize(resId);
        }catch (Exception e){
        }
       return h;
    }


    public static void addActivity(Activity activity){
        if(activity!=null){
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity){
        if(activity!=null){
            activities.remove(activity);
        }
    }


    /**
     * Returns the earliest added activity still in the list, or null when the list is empty.
     */
    public static Activity getFirstActivity(){
        return activities.size()>=1?activities.get(0):null;
    }
}
