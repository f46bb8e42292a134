// Stand-in for MPAndroidChart: one (x, y) point; only y is read, so only y is kept.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    public Entry(float x, float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
