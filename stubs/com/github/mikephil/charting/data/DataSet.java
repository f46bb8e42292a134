// Stand-in for MPAndroidChart: a labelled series of entries with its visibility (colours and axis are not kept).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private boolean visible = true;

    public DataSet(List<T> entries, String label) {
        // A null list stays null; MPAndroidChart substitutes an empty list.
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
    }

    public void setColors(int... colors) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
    }
}
