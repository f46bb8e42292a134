// Stand-in for MPAndroidChart: the vertical axis; AxisDependency says which one a data set is drawn against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
