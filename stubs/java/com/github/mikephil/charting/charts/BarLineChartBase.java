// Stand-in for MPAndroidChart 2.1.x BarLineChartBase: the grid, left/right y axes and x labels shared by line and bar charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private static final int Y_STEPS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final DecimalFormat yFormat = new DecimalFormat("###,###,##0.#");
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * The drag, scale and pinch-zoom flags are only stored, because this stub has no touch panning
     * or zooming, unlike MPAndroidChart, where these flags turn those gestures on and off.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Draws the series of the data inside the content rect. */
    protected abstract void drawSeries(Canvas canvas);

    protected int getXCount() {
        int n = mData.getXVals().size();
        for (DataSet<?> set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                n = Math.max(n, e.getXIndex() + 1);
            }
        }
        return n;
    }

    protected float xPos(int index) {
        RectF r = viewPortHandler.getContentRect();
        int n = getXCount();
        return n <= 1 ? r.centerX() : r.left + index * r.width() / (n - 1);
    }

    protected float yPos(float value) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - (value - yMin) / (yMax - yMin) * r.height();
    }

    @Override
    protected void computeContent(float legendHeight) {
        yMin = Math.min(0f, mData.getYMin());
        // Both axes share one y range that takes the left axis's max first, while MPAndroidChart
        // scales each axis on its own from the data sets bound to it.
        yMax = !Float.isNaN(axisLeft.getAxisMaxValue()) ? axisLeft.getAxisMaxValue()
                : !Float.isNaN(axisRight.getAxisMaxValue()) ? axisRight.getAxisMaxValue()
                : mData.getYMax() + Math.abs(mData.getYMax() - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        paint.setTextSize(dp(10));
        float labelWidth = Math.max(paint.measureText(yFormat.format(yMin)), paint.measureText(yFormat.format(yMax)));
        float labelHeight = paint.getFontSpacing();
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        viewPortHandler.restrainViewPort(labelWidth + dp(8), dp(10) + (top ? labelHeight : 0),
                labelWidth + dp(8), legendHeight + dp(5) + (top ? 0 : labelHeight), getWidth(), getHeight());
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF r = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(r, paint);
        }
        paint.setTextSize(dp(10));
        for (int i = 0; i <= Y_STEPS; i++) {
            // The labels split the y range into five equal steps of raw values, while
            // MPAndroidChart rounds the axis interval to readable numbers.
            float value = yMin + (yMax - yMin) * i / Y_STEPS;
            float y = yPos(value);
            paint.setColor(Color.rgb(220, 220, 220));
            paint.setStrokeWidth(1f);
            canvas.drawLine(r.left, y, r.right, y, paint);
            paint.setColor(Color.BLACK);
            String label = yFormat.format(value);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label, r.left - dp(4), y + dp(3), paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, r.right + dp(4), y + dp(3), paint);
        }
        List<String> xVals = mData.getXVals();
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float widest = 0;
        for (String x : xVals) {
            widest = Math.max(widest, paint.measureText(x == null ? "" : x));
        }
        float slot = xVals.size() > 1 ? Math.abs(xPos(1) - xPos(0)) : r.width();
        int step = Math.max(1, (int) Math.ceil((widest + dp(4)) / Math.max(1f, slot)));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i += step) {
            float y = top ? r.top - dp(4) : r.bottom + paint.getFontSpacing() - dp(2);
            canvas.drawText(xVals.get(i) == null ? "" : xVals.get(i), xPos(i), y, paint);
        }
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
        canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
        paint.setStrokeWidth(dp(axisRight.getAxisLineWidth()));
        canvas.drawLine(r.right, r.top, r.right, r.bottom, paint);
        paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
        float xAxisY = top ? r.top : r.bottom;
        canvas.drawLine(r.left, xAxisY, r.right, xAxisY, paint);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            canvas.drawRect(r, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.save();
        canvas.clipRect(r.left, r.top - dp(20), r.right, r.bottom);
        drawSeries(canvas);
        canvas.restore();
    }

    protected void drawValue(Canvas canvas, DataSet<?> set, Entry e, int setIndex, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getValueFormatter().getFormattedValue(e.getVal(), e, setIndex, viewPortHandler),
                x, y, paint);
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (DataSet<?> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF r = viewPortHandler.getContentRect();
        int n = getXCount();
        if (n == 0 || !r.contains(x, y)) {
            return null;
        }
        int index = 0;
        for (int i = 1; i < n; i++) {
            if (Math.abs(xPos(i) - x) < Math.abs(xPos(index) - x)) {
                index = i;
            }
        }
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<?>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            Entry e = sets.get(s).getEntryForXIndex(index);
            if (e != null && Math.abs(yPos(e.getVal()) - y) < bestDistance) {
                bestDistance = Math.abs(yPos(e.getVal()) - y);
                best = s;
            }
        }
        return best < 0 ? null : new Highlight(index, best);
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        Entry e = getEntry(highlight);
        return e == null ? null : new float[]{xPos(highlight.getXIndex()), yPos(e.getVal() * phaseY)};
    }
}
