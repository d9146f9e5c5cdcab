/*
 * Static store of selected images by category, plus a decoder that bounds image size.
 */
package com.galberex.yikatong.activitys.updatephoto.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已选中的图片，按分类(codevalue)存放，供各个上传页面共用。
 */
public class Bimp {
    private static final int MAX_SIZE = 1000;

    public static Map<String, List<ImageItem>> mapList = new HashMap<String, List<ImageItem>>();

    /**
     * 按路径解码图片，长边缩到不超过1000像素。
     */
    public static Bitmap getBitmapByPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the longer side fits: a 4000x3000 photo checks 4000, then 2000, then stops
        // at sampleSize 4 and decodes to 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
