// Stand-in for MPAndroidChart: an axis with its label formatter (the step is not kept).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The formatter that turns an x value into its label. */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
