/*
 * Orders keys by their int values in owner.values, with larger values first, so sorting keys a=1
 * and b=5 gives b, a.
 */
package cn.lorreren.android.sdk.entity;

import java.util.Comparator;

/**
 * Sorts keys by their mapped values in descending order.
 */
final class ValueComparator implements Comparator {

    private DeviceEntityHelper owner;

    private ValueComparator(DeviceEntityHelper deviceEntityHelper) {
    	owner = deviceEntityHelper;
    }

    ValueComparator(DeviceEntityHelper deviceEntityHelper, byte unused) {
    	this(deviceEntityHelper);
    }
    
    @Override
	public final int compare(Object o1, Object o2){
    	if ((int) owner.values.get(o1) < (int) owner.values.get(o2)) {
			return 1;
		} else if (owner.values.get(o1).equals(owner.values.get(o2))) {
			return 0;
		} else {
			return -1;
		}
    }
}
