/*
 * One folder's images, in the order AlbumHelper added them, newest modified first.
 */
package com.galberex.yikatong.activitys.updatephoto.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一个文件夹和它的图片。
 */
public class ImageBucket {
    public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
