/*
 * Draws a ring gauge: a grey 270-degree track with an orange arc over it whose sweep is
 * proportional to progress out of max, and the whole percent and a title written at the centre.
 * The setters clamp their input and request a redraw. onDraw fits the ring to the smaller side of
 * the view on every pass.
 */
package com.galberex.yikatong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc (270 degrees) that fills with progress / max, showing the percent and a title
 * inside it.
 */
public class XCArcProgressBar extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270 leaves
     * the 90-degree gap centred at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float arcWidth;
    private int max = 100;
    private int progress;
    private String title = "";

    public XCArcProgressBar(Context context) {
        this(context, null);
    }

    public XCArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arcWidth = 10 * density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#e5e5e5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#ff8a3d"));
        valuePaint.setColor(Color.parseColor("#ff8a3d"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(28 * density);
        titlePaint.setColor(Color.parseColor("#666666"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(14 * density);
    }

    public void setMax(int max) {
        // max is kept at 1 or more so onDraw never divides by zero.
        this.max = Math.max(1, max);
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        postInvalidate();
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so shrinking by one stroke width leaves half a
        // stroke of room on each side. A 200 by 200 view at density 2 gives arcWidth 20, size 180
        // and left 10.
        float size = Math.min(getWidth(), getHeight()) - arcWidth;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        int shown = Math.min(progress, max);
        // shown is capped at max so the arc never runs past the track. With progress 30 and max
        // 200 the float sweep is 270 * 30 / 200 = 40.5 degrees, while the integer percent drawn
        // below is 3000 / 200 = 15.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * shown / max, false, progressPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawText(shown * 100 / max + "%", cx, cy, valuePaint);
        canvas.drawText(title, cx, cy + titlePaint.getTextSize() * 1.8f, titlePaint);
    }
}
