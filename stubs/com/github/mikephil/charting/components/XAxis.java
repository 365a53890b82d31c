// Stand-in for MPAndroidChart 3.0's XAxis (com.github.mikephil.charting.components.XAxis).
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
