// Stand-in for MPAndroidChart 2.1.x YAxis: a y axis with an optional fixed top value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMaxValue = Float.NaN;

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }
}
