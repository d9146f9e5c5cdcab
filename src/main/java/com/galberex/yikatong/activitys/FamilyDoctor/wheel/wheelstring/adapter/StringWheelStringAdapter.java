/*
 * Supplies a plain string array to the wheel picker through WheelStringAdapter, with a null array
 * counting as zero items.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.wheel.wheelstring.adapter;

import com.galberex.yikatong.activitys.FamilyDoctor.wheel.wheelstring.WheelStringAdapter;

public class StringWheelStringAdapter implements  WheelStringAdapter{
    String[] stringArray;
    public StringWheelStringAdapter(String[] stringArray){
        this.stringArray = stringArray;
    }

    @Override
    public int getCount() {
        return stringArray != null ? stringArray.length : 0;
    }

    @Override
    public String getItem(int index) {
        // index is not checked here, so callers keep it below getCount().
        return stringArray[index];
    }
}
