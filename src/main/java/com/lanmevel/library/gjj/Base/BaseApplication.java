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

    public static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int i5 = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
            h = getResources().getDimensionPixelSize(i5);
        }catch (Exception localException){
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


    public static Activity getFirstActivity(){
        return activities.size()>=1?activities.get(0):null;
    }
}
