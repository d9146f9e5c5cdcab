/*
 * Loads an image from a URL into an ImageView with Glide, showing one drawable resource both while
 * loading and on failure.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 描述：	      网络图片加载（加载中及失败显示默认图）
 */
public class ImageLoaderUtil {

    public static void loadImage(String url, ImageView imageView, Context context, int defaultResId) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }
}
