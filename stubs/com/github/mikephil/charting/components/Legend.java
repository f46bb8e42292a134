// Stand-in for MPAndroidChart: the chart's legend (only switched on or off here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
