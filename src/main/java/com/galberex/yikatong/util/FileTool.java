/*
 * Resolves file-system paths: a directory under external storage, and the path behind a file or
 * content Uri. When no lookup succeeds, it falls back to the Uri's own path.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 描述：	      文件路径
 */
public class FileTool {

    /**
     * SD卡下的目录（以/结尾），不存在时创建
     */
    public static String getRootFilePath(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            // The mkdirs result is ignored; the path is returned either way.
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Uri对应的文件路径
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            // A file Uri already carries its path, so no ContentResolver query is needed.
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Asks the provider for the MediaStore DATA column, which holds an absolute path for
            // media entries.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released even when reading the column throws.
                cursor.close();
            }
        }
        // Without a DATA value (a query error, no row or a null column), the Uri's own path part
        // is returned.
        return path == null ? uri.getPath() : path;
    }
}
