/*
 * Adds no behavior of its own; the constructor only passes the context to the parent dialog.
 */
package com.galberex.yikatong.util.upimg;

import android.content.Context;

/**
 * 描述：	      拍照/相册选择（同 view.upimg.TakeAndGetPictureDialog）
 */
public class TakeAndGetPictureDialog extends com.galberex.yikatong.view.upimg.TakeAndGetPictureDialog {

    public TakeAndGetPictureDialog(Context context) {
        super(context);
    }
}
