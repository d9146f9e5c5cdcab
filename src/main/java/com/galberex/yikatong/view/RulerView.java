/*
 * Keeps one value that is always a whole number of steps above the minimum and inside the range.
 * It draws ticks 8 dp apart around a fixed centre mark. A horizontal drag is turned into whole
 * ticks, each moving the value by one step, and moveTo snaps, clamps, redraws and notifies. Only
 * the ticks near the visible area are drawn, and every tenth tick is taller and labelled.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Locale;

/**
 * A horizontal ruler: dragging it sideways moves the scale under the centre mark, and the value
 * under the mark is reported to the RulerChangerListener. The range and start value come from the
 * layout's android:min, android:max and android:progress (whole numbers; defaults 0, 200 and the
 * minimum), the step between ticks from android:stepSize (default 1, e.g. 0.1).
 */
public class RulerView extends android.view.View {
    /**
     * Attributes are read from the platform namespace rather than from a declared styleable, so
     * the layout sets them as android:min and the like.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final float minValue;
    private final float maxValue;
    private final float step;
    private float currentValue;
    private final float tickSpacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private RulerChangerListener rulerChangerListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int min = 0;
        int max = 200;
        float stepSize = 1;
        // MIN_VALUE marks that no progress was given, in which case the ruler starts at the
        // minimum. A given progress is clamped into the range.
        int start = Integer.MIN_VALUE;
        if (attrs != null) {
            min = attrs.getAttributeIntValue(ANDROID_NS, "min", min);
            max = attrs.getAttributeIntValue(ANDROID_NS, "max", max);
            stepSize = attrs.getAttributeFloatValue(ANDROID_NS, "stepSize", stepSize);
            start = attrs.getAttributeIntValue(ANDROID_NS, "progress", start);
        }
        minValue = min;
        // A max below min is raised to min, which leaves a one-value ruler whose percent is
        // reported as 0.
        maxValue = Math.max(min, max);
        // A zero or negative step would break the tick index arithmetic, so it falls back to 1.
        step = stepSize > 0 ? stepSize : 1;
        currentValue = start == Integer.MIN_VALUE ? minValue : Math.max(minValue, Math.min(maxValue, start));
        tickSpacing = 8 * density;
        tickPaint.setColor(Color.parseColor("#999999"));
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.parseColor("#2ea7e0"));
        markPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setRulerChangerListener(RulerChangerListener rulerChangerListener) {
        this.rulerChangerListener = rulerChangerListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the sideways drag while the ruler is
                    // held; the block is released on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left, to a smaller x, raises the value, because the scale
                // slides left under the mark.
                float steps = (lastX - event.getX()) / tickSpacing;
                if (Math.abs(steps) >= 1) {
                    // Only whole ticks are applied, and lastX moves by exactly that many ticks so
                    // the leftover fraction carries into the next move. For example, with
                    // tickSpacing 24 px a 60 px leftward move gives steps 2.5 and whole 2, and the
                    // 12 px remainder waits.
                    int whole = (int) steps;
                    lastX -= whole * tickSpacing;
                    moveTo(currentValue + whole * step);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float value) {
        // Snapping counts from the minimum, so with min 0 and step 0.1 the value 12.34 becomes
        // 12.3. The clamp then keeps the result inside the range.
        float snapped = minValue + Math.round((value - minValue) / step) * step;
        snapped = Math.max(minValue, Math.min(maxValue, snapped));
        // An unchanged value, e.g. from pushing past an end, skips the redraw and the listener.
        if (snapped == currentValue) {
            return;
        }
        currentValue = snapped;
        invalidate();
        if (rulerChangerListener != null) {
            // For example, min 0, max 200 and value 50 give percent 0.25.
            float percent = maxValue == minValue ? 0 : (currentValue - minValue) / (maxValue - minValue);
            rulerChangerListener.onRulerValueChanger(this, currentValue, percent);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // Ticks are indexed from the minimum: index i stands for minValue + i*step, and the
        // current index sits under the centre.
        int currentIndex = Math.round((currentValue - minValue) / step);
        int lastIndex = Math.round((maxValue - minValue) / step);
        // This is the number of ticks that fit across half the width, plus one, so ticks reach
        // both edges. The loop also stops at index 0 and lastIndex, leaving blank space past the
        // ends.
        int half = (int) (centerX / tickSpacing) + 1;
        for (int i = Math.max(0, currentIndex - half); i <= Math.min(lastIndex, currentIndex + half); i++) {
            float x = centerX + (i - currentIndex) * tickSpacing;
            // Every tenth index counted from the minimum is a tall, labelled tick; the others are
            // 30% of the height.
            boolean big = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (big ? 0.5f : 0.3f), tickPaint);
            if (big) {
                float value = minValue + i * step;
                // Fractional steps print one decimal place and whole steps print rounded integers,
                // so a step of 0.05 still shows one decimal.
                String label = step < 1 ? String.format(Locale.US, "%.1f", value) : String.valueOf(Math.round(value));
                canvas.drawText(label, x, height * 0.5f + textPaint.getTextSize() + 2, textPaint);
            }
        }
        // The mark is drawn last so it sits on top of the ticks.
        canvas.drawLine(centerX, 0, centerX, height * 0.65f, markPaint);
    }
}
