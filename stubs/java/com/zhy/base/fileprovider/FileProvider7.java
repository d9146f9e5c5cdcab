// Stand-in for zhy FileProvider7: a content Uri for a file through the v4 FileProvider of authority packageName + ".provider".
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    /**
     * Library returns file Uris below Android 7.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
