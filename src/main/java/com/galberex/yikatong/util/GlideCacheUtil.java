/*
 * Clears Glide's image caches through a lazily created shared instance: memory on the calling
 * thread, disk on a new background thread.
 */
package com.galberex.yikatong.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 描述：	      清除Glide图片缓存
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除内存及磁盘缓存（须在主线程调用）
     */
    public void clearImageAllCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The method returns before disk clearing finishes, and nothing reports
                // completion.
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
