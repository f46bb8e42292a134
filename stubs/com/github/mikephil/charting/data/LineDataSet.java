// Stand-in for MPAndroidChart: a line series (its point circles are not drawn, so not kept).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleRadius(float circleRadius) {
    }

    public void setCircleColor(int circleColor) {
    }
}
