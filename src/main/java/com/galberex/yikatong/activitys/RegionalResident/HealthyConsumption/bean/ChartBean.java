/*
 * Holds one pie slice as a label, a float value and an int color, each with a getter and setter so
 * a slice can be filled in step by step.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

/** 饼图中的一块：说明、占比、颜色 */
public class ChartBean {
    private String discription;
    private float value;
    private int color;

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
