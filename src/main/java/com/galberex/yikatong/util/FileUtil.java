/*
 * Names one fixed JPEG file in app-private storage; every call returns the same path.
 */
package com.galberex.yikatong.util;

import android.content.Context;

import java.io.File;

/**
 * 描述：	      拍照识别图片保存位置
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
