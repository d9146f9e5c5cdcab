/*
 * uploadImages skips beans that have a non-empty id or a null bitmap. equals is not overridden, so
 * uploadedImgs matches beans by reference.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

import android.graphics.Bitmap;

/** 主诉图片：已上传的有 id，新选的有 bitmap */
public class MedicalRecordImgBean {
    private String id;
    private Bitmap bitmap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
