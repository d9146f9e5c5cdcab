/*
 * Reads image dimensions without decoding pixels, and makes a size-bounded JPEG copy of an image.
 * The copy is decoded with power-of-two subsampling, scaled so the long side is 1280, then
 * re-encoded at falling quality until the bytes fit. It is written into the target directory under
 * the source's file name.
 */
package com.galberex.yikatong.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galberex.yikatong.util.upyuntools.ImageRealSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：	      图片尺寸与压缩
 */
public class ImageUtils {
    /**
     * Upper bound in pixels for the longer side of a saved image.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 图片宽高，读不到时为null
     */
    public static ImageRealSize calImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight and returns no bitmap, so no pixel
        // memory is used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image file leaves the sizes at zero or below, which maps to null.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        ImageRealSize size = new ImageRealSize();
        size.width = options.outWidth;
        size.height = options.outHeight;
        return size;
    }

    /**
     * 将图片缩放（长边不超过1280）并压缩到maxKb以内，以原文件名保存到dir下，返回保存路径（失败返回null）
     */
    public static String SavethumbnailImagesFit(String srcPath, String dir, int maxKb) {
        ImageRealSize size = calImageSize(srcPath);
        if (size == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample while halving once more still keeps the long side at least 1280. For
        // 4000 px, 4000/2=2000 passes and 4000/4=1000 stops, so the decode is 2000 px.
        while (Math.max(size.width, size.height) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        // inSampleSize makes the decoder skip pixels, so the full-size bitmap is never held in
        // memory.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling keeps the aspect ratio: 2000x1500 becomes 1280x960. The long multiply
        // avoids int overflow, and max(1, …) keeps a very thin side from reaching zero.
        if (longSide > MAX_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, (int) ((long) bitmap.getWidth() * MAX_SIDE / longSide)),
                    Math.max(1, (int) ((long) bitmap.getHeight() * MAX_SIDE / longSide)), true);
            // createScaledBitmap can return the same object, so only a distinct original is
            // recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 90 while the output is over maxKb, and stops at 10 even if
        // still too large. The test uses whole kilobytes, so up to 1023 extra bytes pass.
        while (out.size() / 1024 > maxKb && quality > 10) {
            // reset discards the previous attempt so only the last encoding is kept.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The source file name is kept whatever its extension, and an existing file of that name
        // in dir is overwritten.
        File target = new File(dir, new File(srcPath).getName());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(target);
            out.writeTo(fos);
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
