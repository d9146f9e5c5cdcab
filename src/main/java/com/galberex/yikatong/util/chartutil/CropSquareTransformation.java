/*
 * Picasso Transformation that can center-crop to a square and then only ever scales down, keeping
 * the aspect ratio. It returns a new bitmap whenever it changed anything and recycles the ones it
 * no longer needs. The source stays alive only when it is returned unchanged.
 */
package com.galberex.yikatong.util.chartutil;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 描述：	      Picasso图片变换：crop为true时居中裁成正方形，再等比缩小到不超过给定宽高
 */
public class CropSquareTransformation implements Transformation {
    private final int maxWidth;
    private final int maxHeight;
    private final boolean crop;

    public CropSquareTransformation(int size, boolean crop) {
        this(size, size, crop);
    }

    public CropSquareTransformation(int maxWidth, int maxHeight, boolean crop) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.crop = crop;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = source;
        if (crop) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Takes the centered square whose side is min(width, height): a 400x300 source gives a
            // 300x300 crop starting at x 50.
            result = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        }
        // The scale is capped at 1, so smaller images are never enlarged. A 300x300 crop with a
        // maximum of 150 gives 0.5 and a 150x150 result.
        float scale = Math.min(1f, Math.min((float) maxWidth / result.getWidth(), (float) maxHeight / result.getHeight()));
        if (scale < 1f) {
            // After rounding, each side is at least 1 pixel.
            Bitmap scaled = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(result.getWidth() * scale)),
                    Math.max(1, Math.round(result.getHeight() * scale)), true);
            if (result != source) {
                result.recycle();
            }
            result = scaled;
        }
        if (result != source) {
            // Picasso requires the source to be recycled when a different bitmap is returned.
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so it must include every parameter that changes the output.
        return "cropSquare(" + maxWidth + "x" + maxHeight + "," + crop + ")";
    }
}
