// Stand-in for MPAndroidChart: the chart's description label (not drawn, so its text is not kept).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public void setText(String text) {
    }
}
