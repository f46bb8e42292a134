// Stand-in for MPAndroidChart: base of the chart parts that can be switched off (nothing is drawn, so no state).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }
}
