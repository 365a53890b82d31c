// Stand-in for MPAndroidChart 3.0's YAxis (com.github.mikephil.charting.components.YAxis): the
// value range a radar chart scales its web to (from the data unless set) and its number of rings.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    private int labelCount = 6;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The set minimum, else the given data minimum. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : Math.min(0, dataMin);
    }

    /** The set maximum, else the given data maximum. */
    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }
}
