/*
 * Builds a Picasso Transformation that redraws a bitmap with rounded corners or as a centered
 * circle, optionally with a colored border. Setters convert dp to pixels when called and return
 * the builder for chaining. build() snapshots the current values, so later setter calls don't
 * change a transformation already built.
 */
package com.galberex.yikatong.util.Picasso;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;

import com.squareup.picasso.Transformation;

/**
 * 描述：	      Picasso圆角/圆形图片变换（尺寸单位dp）
 */
public class RoundedTransformationBuilder {
    private float cornerRadius;
    private float borderWidth;
    private int borderColor = Color.BLACK;
    private boolean oval;

    /**
     * Uses Resources.getSystem(), so no Context is needed; the device's density applies.
     */
    private static float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    public RoundedTransformationBuilder cornerRadius(float radiusDp) {
        cornerRadius = dp(radiusDp);
        return this;
    }

    public RoundedTransformationBuilder borderWidth(float widthDp) {
        borderWidth = dp(widthDp);
        return this;
    }

    public RoundedTransformationBuilder borderColor(int color) {
        borderColor = color;
        return this;
    }

    public RoundedTransformationBuilder oval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public Transformation build() {
        // Copying the fields into finals freezes the settings for this Transformation instance.
        final float radius = cornerRadius;
        final float border = borderWidth;
        final int color = borderColor;
        final boolean isOval = oval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // In oval mode the output is a square of the shorter side: a 200x100 source yields
                // 100x100.
                int size = Math.min(source.getWidth(), source.getHeight());
                int width = isOval ? size : source.getWidth();
                int height = isOval ? size : source.getHeight();
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                if (isOval) {
                    android.graphics.Matrix matrix = new android.graphics.Matrix();
                    // Shifts the shader so the square is centered on the source: for 200x100 it
                    // translates by -50 horizontally, cropping 50 px on each side.
                    matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
                    shader.setLocalMatrix(matrix);
                }
                paint.setShader(shader);
                // Insetting by half the border keeps the stroke, which is centered on this
                // outline, fully inside the bitmap. With a 4 px border the rect runs from 2 to
                // width-2.
                RectF rect = new RectF(border / 2, border / 2, width - border / 2, height - border / 2);
                if (isOval) {
                    canvas.drawOval(rect, paint);
                } else {
                    // The radius is already in pixels, converted by the setter.
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
                // The border is stroked over the edge of the image, so its inner half covers
                // picture inside the outline.
                if (border > 0) {
                    Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    borderPaint.setStyle(Paint.Style.STROKE);
                    borderPaint.setStrokeWidth(border);
                    borderPaint.setColor(color);
                    if (isOval) {
                        canvas.drawOval(rect, borderPaint);
                    } else {
                        canvas.drawRoundRect(rect, radius, radius, borderPaint);
                    }
                }
                // Picasso expects transform to recycle the source when it returns a different
                // bitmap; output is always newly created here, so the source is always recycled.
                if (output != source) {
                    source.recycle();
                }
                return output;
            }

            @Override
            public String key() {
                // Picasso keys its cache of transformed results on this string, so including all
                // four values keeps different styles from sharing an entry.
                return "rounded(r=" + radius + ", b=" + border + ", c=" + color + ", oval=" + isOval + ")";
            }
        };
    }
}
