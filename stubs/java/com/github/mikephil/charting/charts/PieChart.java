// Stand-in for MPAndroidChart 2.1.x PieChart: the data set's entries drawn as slices of a circle (optional hole), with value labels and a legend of the x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is stored but nothing reads it, so this stub never rotates the pie by dragging,
        // unlike MPAndroidChart, where an enabled pie turns with the touch.
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    private float total() {
        float sum = 0;
        for (Entry e : mData.getDataSet().getYVals()) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }

    @Override
    protected void computeContent(float legendHeight) {
        float shift = dp(mData.getDataSet().getSelectionShift());
        viewPortHandler.restrainViewPort(shift + dp(5), shift + dp(5), shift + dp(5), legendHeight + shift + dp(5),
                getWidth(), getHeight());
        RectF r = viewPortHandler.getContentRect();
        float radius = Math.max(0f, Math.min(r.width(), r.height()) / 2f);
        circle.set(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = total();
        if (total == 0f) {
            return;
        }
        float radius = circle.width() / 2f;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = Math.abs(e.getVal()) / total * 360f * phaseY;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float shift = isHighlighted(e.getXIndex()) ? dp(set.getSelectionShift()) : 0f;
            RectF oval = new RectF(circle);
            oval.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            float gap = Math.min(set.getSliceSpace(), sweep / 2f);
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);
            angle += sweep;
        }
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * transparentCircleRadius / 100f, paint);
        }
        if (holeRadius > 0f) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * holeRadius / 100f, paint);
        }
        float labelRadius = holeRadius > 0f ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = Math.abs(e.getVal()) / total * 360f * phaseY;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float value = usePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
            paint.setColor(set.getValueTextColor());
            canvas.drawText(set.getValueFormatter().getFormattedValue(value, e, 0, viewPortHandler),
                    circle.centerX() + (float) Math.cos(mid) * labelRadius,
                    circle.centerY() + (float) Math.sin(mid) * labelRadius, paint);
            angle += sweep;
        }
    }

    private boolean isHighlighted(int xIndex) {
        if (indicesToHighlight != null) {
            for (Highlight h : indicesToHighlight) {
                if (h.getXIndex() == xIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        List<String> xVals = mData.getXVals();
        for (int i = 0; i < xVals.size(); i++) {
            labels.add(xVals.get(i));
            colors.add(mData.getDataSet().getColor(i));
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float radius = circle.width() / 2f;
        float total = total();
        if (distance > radius || distance < radius * holeRadius / 100f || total == 0f) {
            return null;
        }
        float touchAngle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle + 720f) % 360f;
        float angle = 0;
        List<Entry> entries = mData.getDataSet().getYVals();
        for (Entry e : entries) {
            angle += Math.abs(e.getVal()) / total * 360f;
            if (touchAngle <= angle) {
                return new Highlight(e.getXIndex(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        float total = total();
        float angle = rotationAngle;
        for (Entry e : mData.getDataSet().getYVals()) {
            float sweep = Math.abs(e.getVal()) / total * 360f;
            if (e.getXIndex() == highlight.getXIndex()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = circle.width() / 2f * 0.75f;
                return new float[]{circle.centerX() + (float) Math.cos(mid) * r,
                        circle.centerY() + (float) Math.sin(mid) * r};
            }
            angle += sweep;
        }
        return null;
    }
}
