// Stand-in for MPAndroidChart: a pie chart View keeping its PieData and slice label settings (no centre text).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    /**
     * These settings are stored but never read, since no pie is drawn; MPAndroidChart uses them
     * when rendering.
     */
    private float holeRadius;
    private float transparentCircleRadius;
    private int entryLabelColor;
    private float entryLabelTextSize;
    private float centerTextSize;
    private int centerTextColor;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setCenterText(CharSequence text) {
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }
}
