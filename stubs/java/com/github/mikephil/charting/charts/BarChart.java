// Stand-in for MPAndroidChart 2.1.x BarChart: one slot per x index holding a bar for each data set, with optional bar shadows and value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected float xPos(int index) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (index + 0.5f) * r.width() / Math.max(1, getXCount());
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        RectF r = viewPortHandler.getContentRect();
        float slot = r.width() / Math.max(1, getXCount());
        float base = yPos(Math.max(0f, yMin));
        List<BarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            float barWidth = slot * (1f - set.getBarSpace()) / sets.size();
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = r.left + e.getXIndex() * slot + slot * set.getBarSpace() / 2f + s * barWidth;
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, r.top, left + barWidth, r.bottom, paint);
                }
                float top = yPos(e.getVal() * phaseY);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), paint);
                if (isHighlighted(e.getXIndex(), s)) {
                    paint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), paint);
                }
                // Value labels are always drawn here, whereas MPAndroidChart skips them when a set
                // has value drawing turned off or when the chart shows more entries than its max
                // visible count.
                drawValue(canvas, set, e, s, left + barWidth / 2f, Math.min(top, base) - dp(4));
            }
        }
    }

    private boolean isHighlighted(int xIndex, int dataSetIndex) {
        if (indicesToHighlight != null) {
            for (Highlight h : indicesToHighlight) {
                if (h.getXIndex() == xIndex && h.getDataSetIndex() == dataSetIndex) {
                    return true;
                }
            }
        }
        return false;
    }
}
