// Stand-in for MPAndroidChart: a line data set as LineData holds it.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    void setVisible(boolean visible);

    boolean isVisible();
}
