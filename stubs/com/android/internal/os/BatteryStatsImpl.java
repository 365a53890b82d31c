// Stand-in for the platform's com.android.internal.os.BatteryStatsImpl, which Android 15's framework (android-all
// 15) no longer holds: the members the device fingerprint (cn.lorreren BatteryInfo) names. Android 15's
// IBatteryStats has no getStatistics() either, so no parcel of statistics ever reaches this class; a device is not
// rebuilt here.
package com.android.internal.os;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryStatsImpl {

    public static final Parcelable.Creator<BatteryStatsImpl> CREATOR = new Parcelable.Creator<BatteryStatsImpl>() {
        @Override
        public BatteryStatsImpl createFromParcel(Parcel in) {
            return new BatteryStatsImpl();
        }

        @Override
        public BatteryStatsImpl[] newArray(int size) {
            return new BatteryStatsImpl[size];
        }
    };

    public void distributeWorkLocked(int which) {
    }
}
