/*
 * Pairs a decoded Bitmap with a String file path. The two are set independently, so nothing
 * guarantees the bitmap came from that path, and either may be null.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

import android.graphics.Bitmap;

/** 选中的图片及其文件路径 */
public class BitmapBean {
    private Bitmap bitmap;
    private String filePath;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
