// Stand-in for MPAndroidChart 2.1.x LineChart: each data set drawn as a line through its points, with circles and value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getYVals();
            int count = (int) Math.ceil(entries.size() * phaseX);
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                float x = xPos(e.getXIndex());
                float y = yPos(e.getVal() * phaseY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor(0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                float x = xPos(e.getXIndex());
                float y = yPos(e.getVal() * phaseY);
                paint.setStyle(Paint.Style.FILL);
                // Circles take the data set's own colors in this stub, while MPAndroidChart's
                // LineDataSet colors them from its separate circle color list.
                paint.setColor(set.getColor(i));
                canvas.drawCircle(x, y, dp(4), paint);
                drawValue(canvas, set, e, s, x, y - dp(6));
            }
        }
        if (indicesToHighlight != null) {
            RectF r = viewPortHandler.getContentRect();
            paint.setColor(Color.rgb(255, 187, 115));
            paint.setStrokeWidth(dp(1));
            for (Highlight h : indicesToHighlight) {
                float x = xPos(h.getXIndex());
                canvas.drawLine(x, r.top, x, r.bottom, paint);
            }
        }
    }
}
