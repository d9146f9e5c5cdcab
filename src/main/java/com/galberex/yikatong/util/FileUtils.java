/*
 * Builds files and directories inside the app's private files directory, creating missing parents.
 * Also derives file names from extensions and from the current time.
 */
package com.galberex.yikatong.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：	      应用内文件
 */
public class FileUtils {

    /**
     * 应用目录下的文件（父目录不存在时创建）
     */
    public static File createFileInContext(Context context, String relativePath) {
        File file = new File(context.getFilesDir(), relativePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Only the parent directory is created; the file itself is left for the caller to
            // write.
            parent.mkdirs();
        }
        return file;
    }

    /**
     * 应用目录下的文件夹路径（不存在时创建）
     */
    public static String getPathContext(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 扩展名（不含.）
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        // lastIndexOf picks the final dot, so "a.tar.gz" gives "gz". Working on the name alone
        // keeps dots in directory names from counting.
        int dot = name.lastIndexOf('.');
        // A name with no dot gives an empty string, and so does a name ending in a dot.
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 前缀+时间+后缀 的文件名
     */
    public static String getFilenameByTime(String prefix, String suffix) {
        // The stamp has millisecond precision, so two calls in the same millisecond with equal
        // prefix and suffix produce the same name.
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + suffix;
    }
}
