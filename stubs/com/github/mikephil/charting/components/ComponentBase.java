// Stand-in for MPAndroidChart 3.0's chart component base (com.github.mikephil.charting.components):
// whether a component is drawn, and its offsets in pixels.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    boolean enabled = true;
    float xOffset;
    float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
