/*
 * Process-wide singleton that owns one location client and registers itself as that client's
 * result listener. Each result goes through onLocationResult: a non-empty city is stripped of its
 * 市 suffix, then the data is cached in memory, copied into SdkConfig's static fields and persisted
 * through PreferenceStore, and finally fanned out to weakly held listeners. start, stop and
 * destroy only delegate to the client and do nothing until a client has been taken from
 * U51LoanLocation in the constructor or passed to setLocationClient.
 */
package com.torrizo.app.loansdklib.location;

import android.text.TextUtils;

import com.torrizo.app.loansdklib.U51LoanLocation;
import com.torrizo.app.loansdklib.SdkConfig;
import com.torrizo.app.loansdklib.util.PreferenceStore;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class U51LocationClientManager implements U51LocationResultListener {

    private U51LocationClient locationClient;

    private static volatile U51LocationClientManager instance;

    private U51LocationData locationData;

    /**
     * Keyed by listener hashCode, so adding the same listener twice replaces its entry, and two
     * listeners with equal hash codes overwrite each other. Weak references let a listener that
     * nothing else holds be garbage collected; its dead entry is then dropped during the next
     * notify.
     */
    private Hashtable<Integer, WeakReference<U51LocationResultListener>> listeners = new Hashtable<Integer, WeakReference<U51LocationResultListener>>();

    /** 添加回调函数 **/
    public void addListener(U51LocationResultListener listener) {
        if (listener == null) {
            return;
        }
        listeners.put(listener.hashCode(), new WeakReference<U51LocationResultListener>(listener));
    }

    /** 设置定位接口的实例 **/
    public void setLocationClient(U51LocationClient client) {
        if (client == null) {
            return;
        }
        this.locationClient = client;

        // Registering the manager, not the caller, routes every result through onLocationResult,
        // which caches the data before listeners see it.
        client.setResultListener(this);
    }

    /**
     * Returns the last result that carried a non-empty city, or null until such a result arrives;
     * results without a city never replace it.
     */
    public U51LocationData getLocationData() {
        return locationData;
    }

    /** 开启接口 **/
    public void start() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /** 停止接口 **/
    public void stop() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /** 销毁接口 **/
    public void destroy() {
        if (locationClient != null) {
            locationClient.destroy();
        }
    }

    private U51LocationClientManager() {
		// A client the host has already handed to the SDK is taken up here, so start, stop and
		// destroy act on it without a separate setLocationClient.
		locationClient = U51LoanLocation.getLocationClient();
		if (locationClient != null) {
			locationClient.setResultListener(this);
		}
    }

    private void notifyListeners(U51LocationData locationResult) {
        if (listeners.isEmpty()) {
            return;
        }
        // Cleared references are removed through the iterator, which avoids a
        // ConcurrentModificationException on the Hashtable while it is being walked.
        Iterator<Map.Entry<Integer, WeakReference<U51LocationResultListener>>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, WeakReference<U51LocationResultListener>> item = it.next();
            WeakReference<U51LocationResultListener> listener = item.getValue();
            if (listener == null || listener.get() == null) {
                it.remove();
                continue;
            }
            listener.get().onLocationResult(locationResult);
        }
    }

    public static U51LocationClientManager getInstance() {
        // Double-checked locking: the volatile field makes a fully constructed instance visible to
        // other threads, and the second null check inside the lock stops two racing threads from
        // each creating one.
        if (instance == null) {
            synchronized (U51LocationClientManager.class) {
                if (instance == null) {
                    instance = new U51LocationClientManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void onLocationResult(U51LocationData locationData) {
        // Only data with a non-empty city updates the cache, SdkConfig and preferences. For
        // example, 上海市 is stored as 上海, and SdkConfig.city is set to that same trimmed value.
        if (locationData != null) {
            String city = locationData.getCity();
            if (!TextUtils.isEmpty(city)) {
            	city = LocationUtils.removeCitySuffix(city);
            	locationData.setCity(city);
                this.locationData = locationData;
                SdkConfig.city = locationData.getCity();
                SdkConfig.latitude = locationData.getLatitude();
                SdkConfig.longitude = locationData.getLongitude();
                
                PreferenceStore.saveCity(SdkConfig.appContext, locationData.getCity());
                // Preferences store latitude and longitude as float, so the persisted values keep
                // about seven significant digits, while SdkConfig keeps the full values.
                PreferenceStore.saveLatitude(SdkConfig.appContext, (float)locationData.getLatitude());
                PreferenceStore.saveLongitude(SdkConfig.appContext, (float)locationData.getLongitude());
            }
        }
        // Listeners receive every result, including null data and data without a city, even when
        // nothing was cached.
        notifyListeners(locationData);
    }
}
