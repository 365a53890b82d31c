// Stand-in for MPAndroidChart 3.0's radar data set interface
// (com.github.mikephil.charting.interfaces.datasets.IRadarDataSet): what a RadarChart draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet {

    int getEntryCount();

    RadarEntry getEntryForIndex(int index);

    int getColor();

    boolean isDrawFilledEnabled();

    int getFillAlpha();

    float getLineWidth();
}
