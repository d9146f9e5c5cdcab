// Stand-in for MPAndroidChart 2.1.x Legend: how the chart's legend (a form and a label per series or slice) is drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    /**
     * Only two forms exist in this stub, while MPAndroidChart's Legend also offers LINE.
     */
    public enum LegendForm {
        SQUARE, CIRCLE
    }

    /**
     * Only two below-chart placements exist here, while MPAndroidChart's Legend offers many more,
     * including placements beside the chart and below it on the right.
     */
    public enum LegendPosition {
        BELOW_CHART_LEFT, BELOW_CHART_CENTER
    }

    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private float formSize = 8f;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setFormSize(float sizeDp) {
        formSize = sizeDp;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float sizeDp) {
        textSize = sizeDp;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setXEntrySpace(float spaceDp) {
        xEntrySpace = spaceDp;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setYEntrySpace(float spaceDp) {
        yEntrySpace = spaceDp;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
