/*
 * Supplies a wheel with its item count and the text for each index.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.wheel.wheelstring;

/**
 * Items of a string wheel.
 */
public interface WheelStringAdapter {

    int getCount();

    String getItem(int index);
}
