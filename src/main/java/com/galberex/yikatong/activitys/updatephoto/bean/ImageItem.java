/*
 * Plain data record for one picture; smdId and resId have getters but no setters, so they keep
 * their defaults of null and 0.
 */
package com.galberex.yikatong.activitys.updatephoto.bean;

import android.graphics.Bitmap;

/**
 * 一张图片：本地路径、已解码的图、资源id、服务器上的编号(smdId)，以及它所属的分类(codevalue)。
 * isAddPhoto为true的是"添加图片"占位项，不算选中的图片。
 */
public class ImageItem {
    private String imagePath;
    private String smdId;
    private int resId;
    /**
     * Public as well as settable, so it can be read directly; Bimp.mapList groups selections under
     * this value.
     */
    public String codevalue;
    private String codedisplayname;
    public boolean isAddPhoto = false;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getResId() {
        return resId;
    }

    public String getSmdId() {
        return smdId;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public void setCodedisplayname(String codedisplayname) {
        this.codedisplayname = codedisplayname;
    }
}
