package com.galberex.yikatong.view.upimg;

/**
 * The picture-upload helper of {@link com.galberex.yikatong.util.upimg.UpImgHelper}; getInstance()
 * gives the same shared instance, so pictures picked here and there are one list.
 */
public class UpImgHelper extends com.galberex.yikatong.util.upimg.UpImgHelper {
}
