// Stand-in for MPAndroidChart 2.1.x AxisBase: what the x and y axes share (the axis line width).
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private float axisLineWidth = 1f;

    public void setAxisLineWidth(float widthDp) {
        // Kept in dp here, while MPAndroidChart converts the given width to pixels when it is set.
        axisLineWidth = widthDp;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }
}
