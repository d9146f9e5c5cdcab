/*
 * Draws a grey full ring, lays a blue arc with round ends over it that sweeps clockwise from
 * twelve o'clock in proportion to progress, and writes the percent in the centre. setProgress
 * clamps the value and posts a redraw, so it can be called from any thread. onDraw works out the
 * square ring bounds from the current size on every pass, so the ring follows any resize.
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
 * A ring that fills clockwise from the top with the progress (0-100) and shows it as a percent
 * in its middle.
 */
public class DoctorRoundProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int progress;

    public DoctorRoundProgress(Context context) {
        this(context, null);
    }

    public DoctorRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The stroke width is 6dp, and both ring paints use it. onDraw insets the oval by half of
        // it so the whole stroke stays inside the view.
        ringWidth = 6 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#e5e5e5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#2ea7e0"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void setProgress(int progress) {
        // Clamped to 0-100, so 150 becomes 100 and -5 becomes 0, and the sweep never goes past a
        // full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Centres a square whose side is the shorter view side, inset by half the stroke. A
        // 200x100 view with a 12px ring gives an oval from 56 to 144 across and 6 to 94 down.
        float left = (getWidth() - size) / 2f + ringWidth / 2;
        float top = (getHeight() - size) / 2f + ringWidth / 2;
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A start angle of -90 puts the start at the top. Progress 25 sweeps 360*25/100 = 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        // Shifts the baseline by half of ascent plus descent, so the text is centred on the middle
        // line rather than sitting on it.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
