// Stand-in for MPAndroidChart 3.0's RadarEntry (com.github.mikephil.charting.data.RadarEntry).
package com.github.mikephil.charting.data;

public class RadarEntry {

    private final float value;

    public RadarEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
