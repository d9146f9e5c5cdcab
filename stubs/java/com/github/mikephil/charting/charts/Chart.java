// Stand-in for MPAndroidChart 2.1.x Chart: the common view of all charts (data, description, no-data text, legend, marker, touch highlight, animation), drawn plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected Highlight[] indicesToHighlight;
    private final Legend legend = new Legend();
    private String description = "Description";
    private float descriptionTextSize = 9f;
    private String noDataTextDescription;
    private MarkerView markerView;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        // A null data object is accepted here and leads to the no-data text, while MPAndroidChart
        // logs an error and ignores a null passed to setData. This stub also redraws at once,
        // where the library expects the caller to invalidate.
        mData = data;
        indicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setDescriptionTextSize(float sizeDp) {
        // The size is stored as given, while MPAndroidChart clamps the description text size to
        // between 6 and 16 before converting it to pixels.
        descriptionTextSize = sizeDp;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setMarkerView(MarkerView view) {
        markerView = view;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public void highlightValues(Highlight[] highs) {
        indicesToHighlight = highs;
        invalidate();
    }

    public void animateY(int durationMillis) {
        startPhase(durationMillis, false, true);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        startPhase(durationMillisX, true, false);
        startPhase(durationMillisY, false, true);
    }

    private void startPhase(int durationMillis, final boolean x, final boolean y) {
        if (durationMillis <= 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                if (x) {
                    phaseX = f;
                }
                if (y) {
                    phaseY = f;
                }
                invalidate();
            }
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Sets the content rect in viewPortHandler, leaving legendHeight free at the bottom. */
    protected abstract void computeContent(float legendHeight);

    protected abstract void drawData(Canvas canvas);

    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract float[] getMarkerPosition(Highlight highlight);

    protected Entry getEntry(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSets().size()) {
            return null;
        }
        DataSet<?> set = mData.getDataSets().get(h.getDataSetIndex());
        return set.getEntryForXIndex(h.getXIndex());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getYValCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), paint);
            }
            return;
        }
        List<String> labels = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();
        collectLegend(labels, colors);
        float legendHeight = drawLegend(canvas, labels, colors, false);
        computeContent(legendHeight);
        drawData(canvas);
        drawLegend(canvas, labels, colors, true);
        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(descriptionTextSize));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, viewPortHandler.getContentRect().right - dp(4),
                    viewPortHandler.getContentRect().bottom - dp(4), paint);
        }
        if (markerView != null && indicesToHighlight != null) {
            for (Highlight h : indicesToHighlight) {
                Entry e = getEntry(h);
                float[] pos = getMarkerPosition(h);
                if (e != null && pos != null) {
                    markerView.refreshContent(e, h);
                    markerView.draw(canvas, pos[0], pos[1]);
                }
            }
        }
    }

    /** Lays the legend out in rows at the bottom; draws it when draw is set, and returns its height. */
    private float drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, boolean draw) {
        if (labels.isEmpty()) {
            return 0;
        }
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float space = dp(legend.getXEntrySpace());
        float lineHeight = Math.max(form, paint.getFontSpacing());
        float maxWidth = getWidth() - dp(10);
        List<List<Integer>> rows = new ArrayList<List<Integer>>();
        List<Float> rowWidths = new ArrayList<Float>();
        List<Integer> row = new ArrayList<Integer>();
        float rowWidth = 0;
        for (int i = 0; i < labels.size(); i++) {
            float w = form + dp(4) + paint.measureText(labels.get(i) == null ? "" : labels.get(i));
            if (!row.isEmpty() && rowWidth + space + w > maxWidth) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<Integer>();
                rowWidth = 0;
            }
            rowWidth += (row.isEmpty() ? 0 : space) + w;
            row.add(i);
        }
        rows.add(row);
        rowWidths.add(rowWidth);
        float rowGap = dp(legend.getYEntrySpace());
        float height = rows.size() * lineHeight + (rows.size() - 1) * rowGap + dp(10);
        if (!draw) {
            return height;
        }
        float y = getHeight() - height + dp(5);
        for (int r = 0; r < rows.size(); r++) {
            float x = legend.getPosition() == Legend.LegendPosition.BELOW_CHART_CENTER
                    ? (getWidth() - rowWidths.get(r)) / 2f : dp(5);
            for (int i : rows.get(r)) {
                paint.setColor(colors.get(i));
                paint.setStyle(Paint.Style.FILL);
                float cy = y + lineHeight / 2f;
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2f, cy, form / 2f, paint);
                } else {
                    canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, paint);
                }
                x += form + dp(4);
                String label = labels.get(i) == null ? "" : labels.get(i);
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x, cy - (paint.ascent() + paint.descent()) / 2f, paint);
                x += paint.measureText(label) + space;
            }
            y += lineHeight + rowGap;
        }
        return height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            Highlight old = indicesToHighlight != null && indicesToHighlight.length > 0 ? indicesToHighlight[0] : null;
            boolean same = h != null && old != null && old.getXIndex() == h.getXIndex()
                    && old.getDataSetIndex() == h.getDataSetIndex();
            highlightValues(h == null || same ? null : new Highlight[]{h});
            performClick();
        }
        return true;
    }
}
