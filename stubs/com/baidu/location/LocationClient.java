// Stand-in for Baidu location's LocationClient: there is no positioning engine; the location comes
// from these Java system properties, so a run chooses where the device is:
//   baidu.location.city       city name as the SDK gives it, e.g. "上海市"; unset or empty: no fix,
//                             the listeners get locType TypeCriteriaException and no place
//   baidu.location.province   province name, e.g. "上海市"
//   baidu.location.latitude   latitude in degrees (default 0)
//   baidu.location.longitude  longitude in degrees (default 0)
//   baidu.location.address    full address (default: province then city; a city that is its own
//                             province, e.g. 上海市, only once)
//   baidu.location.type       "gps" for a GPS fix (TypeGpsLocation), else a network fix
//                             (TypeNetWorkLocation)
// The settings are read at each fix. start() answers every registered listener once on the main
// thread, and again every scan span while started when the option's span is 1000 ms or more;
// requestLocation() asks for one more fix. Address fields are given only when the option asks for
// the address; the POI list is empty when asked for.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private final Runnable once = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(once);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(once);
        return 0;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = locate();
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        location.coorType = option.coorType;
        String city = System.getProperty("baidu.location.city");
        if (TextUtils.isEmpty(city)) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = "gps".equals(System.getProperty("baidu.location.type"))
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(System.getProperty("baidu.location.latitude", "0"));
        location.longitude = Double.parseDouble(System.getProperty("baidu.location.longitude", "0"));
        if (option.needAddress) {
            location.city = city;
            location.province = System.getProperty("baidu.location.province");
            location.addrStr = System.getProperty("baidu.location.address",
                    (location.province == null || location.province.equals(city) ? "" : location.province) + city);
        }
        if (option.needPoiList) {
            location.poiList = new ArrayList<Poi>();
        }
        return location;
    }
}
