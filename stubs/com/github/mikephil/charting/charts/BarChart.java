// Stand-in for MPAndroidChart: a bar chart View keeping its BarData and x axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * Puts the sets' bars side by side: the i-th entries of all sets form group i, which starts at
     * fromX + i * (sets * (barWidth + barSpace) + groupSpace); each entry's x becomes its bar's centre.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float barWidth = getData().getBarWidth();
        int sets = getData().getDataSets().size();
        float groupWidth = sets * (barWidth + barSpace) + groupSpace;
        for (int s = 0; s < sets; s++) {
            List<BarEntry> entries = getData().getDataSets().get(s).getEntries();
            for (int i = 0; i < entries.size(); i++)
                entries.get(i).setX(fromX + i * groupWidth + groupSpace / 2 + s * (barWidth + barSpace) + (barSpace + barWidth) / 2);
        }
    }
}
