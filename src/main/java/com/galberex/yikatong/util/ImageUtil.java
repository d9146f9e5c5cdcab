/*
 * Loads a URL into an ImageView with Glide's defaults, setting no placeholder or error drawable.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 描述：	      图片加载
 */
public class ImageUtil {

    public static void loadImage(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url).into(imageView);
    }
}
