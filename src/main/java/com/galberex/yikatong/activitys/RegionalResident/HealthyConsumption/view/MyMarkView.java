/*
 * Extends MPAndroidChart's MarkerView to show the value of the highlighted entry, using a layout
 * the superclass inflates. The chart calls refreshContent for each new highlight, then places the
 * view at the point using the two offset methods.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.galberex.yikatong.R;

/**
 * 折线图上点中某个点时显示该点数值的标记
 */
public class MyMarkView extends MarkerView {
    private TextView tvContent;

    public MyMarkView(Context context) {
        super(context, R.layout.my_mark_view);
        // Looked up once here; refreshContent only changes the text of this view.
        tvContent = (TextView) findViewById(R.id.markview_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // String.valueOf prints the float unrounded; for example, a value of 12 shows as "12.0".
        tvContent.setText(String.valueOf(e.getVal()));
    }

    /** 标记水平居中于所选点 */
    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    /** 标记位于所选点上方 */
    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
