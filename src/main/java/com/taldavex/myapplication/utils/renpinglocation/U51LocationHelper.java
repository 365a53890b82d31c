/*
 * Bridges the loan SDK's location interface to the Baidu location client. One shared helper keeps
 * the application context and hands its U51LocationClient to the SDK in init. The SDK's start,
 * stop, destroy and setResultListener calls then go to one Baidu LocationClient, which is built on
 * first use. Each Baidu fix is turned into U51LocationData and passed to the registered SDK
 * listener. init, or startLocation on first use, must run before any client call, because the
 * Baidu client is built from the stored application context.
 */
package com.taldavex.myapplication.utils.renpinglocation;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torrizo.app.loansdklib.api.sdkhelp.api.InitializaU51LoanSDK;
import com.torrizo.app.loansdklib.location.U51LocationClient;
import com.torrizo.app.loansdklib.location.U51LocationData;
import com.torrizo.app.loansdklib.location.U51LocationResultListener;

import java.lang.ref.WeakReference;

public class U51LocationHelper {

    private static U51LocationHelper instance;

    /**
     * Double-checked lazy creation: the class lock is taken only while no instance exists, and
     * later calls return the shared helper without locking.
     */
    public static U51LocationHelper getInstance() {
        if (instance == null) {
            synchronized (U51LocationHelper.class) {
                if (instance == null) {
                    instance = new U51LocationHelper();

                }
            }
        }
        return instance;
    }

    private Context appContext;
    private LocationClient baiduClient;

    public void init(Context appContext) {
        // The application context is stored before the SDK is initialised, so if the SDK calls
        // into u51Client during init, getBaiduClient already has a context to build from.
        this.appContext = appContext.getApplicationContext();
        // Passes the caller's context, not the stored application context, together with
        // u51Client. u51Client is an instance field set at construction, so it is never null here.
        InitializaU51LoanSDK.init(appContext, u51Client);
    }

    /**
     * Gives the SDK this location client on first use, then asks for a fix, which reaches the SDK's listeners.
     */
    public void startLocation(Context context) {
        // A non-null appContext shows that init has run, so startLocation hands the client to the
        // SDK only when init has not been called yet.
        if (appContext == null) {
            init(context);
        }
        u51Client.start();
    }

    /**
     * Builds the Baidu client with the options below on the first call and reuses it afterwards;
     * appContext must already be set.
     */
    private LocationClient getBaiduClient() {
        if (baiduClient == null) {
            baiduClient = new LocationClient(appContext);
            LocationClientOption option = new LocationClientOption();
            //设置返回的定位结果坐标系
            option.setCoorType("bd09ll");
            //0即仅定位一次
            option.setScanSpan(0);
            //需要地址信息
            option.setIsNeedAddress(true);
            //不使用gps
            option.setOpenGps(false);
            //当gps有效时输出GPS结果
            option.setLocationNotify(true);
            //需要位置语义化结果
            option.setIsNeedLocationDescribe(true);
            //需要POI结果
            option.setIsNeedLocationPoiList(true);
            //设置是否在stop的时候杀死定位进程
            option.setIgnoreKillProcess(false);
            //收集Crash信息
            option.SetIgnoreCacheException(false);
            //过滤gps仿真结果
            option.setEnableSimulateGps(false);
            baiduClient.setLocOption(option);
        }
        return baiduClient;
    }

    private static class MyBDLocationListener implements BDLocationListener {

        /**
         * Held weakly so the Baidu client does not keep the SDK's listener alive; once that
         * listener is collected, fixes are silently dropped.
         */
        WeakReference<U51LocationResultListener> listenerRef;

        public MyBDLocationListener(U51LocationResultListener listener) {
            super();
            listenerRef = new WeakReference<U51LocationResultListener>(listener);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only province, city, longitude and latitude are copied into the SDK's data object;
            // other fields of the fix are not forwarded.
            if (location != null) {
                if (listenerRef != null && listenerRef.get() != null) {
                    U51LocationData locationData = new U51LocationData();
                    locationData.setProvince(location.getProvince());
                    locationData.setCity(location.getCity());
                    locationData.setLongitude(location.getLongitude());
                    locationData.setLatitude(location.getLatitude());
                    listenerRef.get().onLocationResult(locationData);
                }
            }
        }

    }

    /**
     * Created together with the helper, so it exists before init passes it to the SDK; every
     * method goes through the one Baidu client.
     */
    private U51LocationClient u51Client = new U51LocationClient() {
        @Override
        public void start() {
            getBaiduClient().start();
        }

        @Override
        public void stop() {
            getBaiduClient().stop();
        }

        @Override
        public void destroy() {
            // The client is kept, with the SDK's listener on it, so a later start still
            // reports to the SDK.
            if (baiduClient != null) {
                baiduClient.stop();
            }
        }

        @Override
        public void setResultListener(U51LocationResultListener listener) {
            // Each call wraps the given listener and adds it to the Baidu client; listeners from
            // earlier calls stay registered.
            getBaiduClient().registerLocationListener(new MyBDLocationListener(listener));
        }
    };

}
