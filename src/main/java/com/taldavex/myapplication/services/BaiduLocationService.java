package com.taldavex.myapplication.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.taldavex.myapplication.common.LocationAddress;

/**
 * Bound location service: while a screen is bound it asks Baidu location for one fix with the address,
 * writes the fix into LocationAddress and tells the screen's callback whether it succeeded (a callback set
 * after the fix hears the result at once).
 */
public class BaiduLocationService extends Service {

    public interface Callback {
        void onLocationResult(boolean success);
    }

    public class MyBinder extends Binder {
        public BaiduLocationService getService() {
            return BaiduLocationService.this;
        }
    }

    private final MyBinder binder = new MyBinder();
    private LocationClient locationClient;
    private Callback callback;
    private Boolean result;

    @Override
    public IBinder onBind(Intent intent) {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                int type = location.getLocType();
                boolean success = (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeOffLineLocation) && !TextUtils.isEmpty(location.getCity());
                if (success) {
                    LocationAddress.latitude = location.getLatitude();
                    LocationAddress.longitude = location.getLongitude();
                    LocationAddress.address = location.getAddrStr();
                    LocationAddress.province = location.getProvince();
                    LocationAddress.city = location.getCity();
                }
                locationClient.stop();
                deliver(success);
            }
        });
        locationClient.start();
        return binder;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        if (result != null) {
            deliver(result);
        }
    }

    private void deliver(boolean success) {
        result = success;
        if (callback != null) {
            callback.onLocationResult(success);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        locationClient.stop();
        callback = null;
        return super.onUnbind(intent);
    }
}
