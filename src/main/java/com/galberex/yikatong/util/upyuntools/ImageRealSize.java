/*
 * Holds an image's pixel width and height and checks whether they describe a real image, meaning
 * both sides are at least 1, optionally with a minimum area.
 */
package com.galberex.yikatong.util.upyuntools;

public class ImageRealSize {
    public int width;
    public int height;
    /**
     * 判断是不是一张图片,宽高小于1的全部剔除
     */
    public boolean isTrueImage(){
        if(width>=1 && height>=1){
            return true;
        }
        return false;
    }

    /**
     * 判断是不是一张图片
     * @param imageSquareTip 图片最小像素
     */
    public boolean isTrueImage(int imageSquareTip){
        if(width >= 1
                && height >= 1
                && (width*height)>imageSquareTip){
            return true;
        }
        return false;
    }
    /**
     * 获取图片面积
     */
    public int getImageSquare(){
        return width*height;
    }
}
