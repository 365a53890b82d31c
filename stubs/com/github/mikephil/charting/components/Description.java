// Stand-in for MPAndroidChart 3.0's Description (com.github.mikephil.charting.components.Description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
