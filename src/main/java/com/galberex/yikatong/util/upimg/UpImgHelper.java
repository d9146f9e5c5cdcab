/*
 * Process-wide holder of the images picked for upload. initalize or initialize must run first: it
 * stores the application context, the selection cap and the compression limit, and clears drr.
 * Callers launch the camera with a path from getTakePicImagePath and request code 201, or a
 * gallery picker with 202. They then pass the result to onUpImgActivityResult, which appends
 * accepted paths to drr, and getImageCompressPath is applied to each path later.
 */
package com.galberex.yikatong.util.upimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galberex.yikatong.util.FileTool;
import com.galberex.yikatong.util.FileUtils;
import com.galberex.yikatong.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：	      选择/拍摄待上传图片（201拍照，202相册），保存所选图片路径并压缩
 */
public class UpImgHelper {
    public static final String PATH_CACHE_COMPRESS = "cache_compress";
    public static final String PATH_TAKE_PIC = "take_pic";
    public static final String EXTRA_IMAGE_PATHS = "imagePaths";
    public static final int REQUEST_TAKE_PIC = 201;
    public static final int REQUEST_PICK_PIC = 202;

    /**
     * Created on the first call and then shared, so drr and takePicPath survive across screens
     * until the next initalize.
     */
    private static UpImgHelper instance;

    /** 已选图片路径 */
    public List<String> drr = new ArrayList<>();
    /**
     * Defaults until initalize runs: one image, 800 KB.
     */
    private int totalSize = 1;
    private int compressSize = 800;
    private Context context;
    private String takePicPath;

    public static UpImgHelper getInstance() {
        if (instance == null) {
            instance = new UpImgHelper();
        }
        return instance;
    }

    /**
     * @param totalSize    最多选择张数
     * @param compressSize 压缩后大小上限（KB）
     */
    public void initalize(Context context, int totalSize, int compressSize) {
        // Keeps the application context, since this singleton outlives the caller.
        this.context = context.getApplicationContext();
        this.totalSize = totalSize;
        this.compressSize = compressSize;
        drr.clear();
    }

    /**
     * 单张图片（头像）
     */
    public void initialize(Activity activity, boolean single, int compressSize) {
        // With single false the current totalSize is kept, so it is whatever the last initalize
        // set, or 1 by default.
        initalize(activity, single ? 1 : totalSize, compressSize);
    }

    public int getSize() {
        return drr.size();
    }

    public int getTotalSize() {
        return totalSize;
    }

    public File getImageFile(String path) {
        return new File(path);
    }

    /**
     * 拍照保存路径（newPath为true时生成新路径）
     */
    public String getTakePicImagePath(boolean newPath) {
        // The same path is returned until newPath is true. onUpImgActivityResult reads
        // takePicPath, so it must not be regenerated between launching the camera and handling its
        // result.
        if (newPath || takePicPath == null) {
            takePicPath = FileUtils.getPathContext(context, PATH_TAKE_PIC) + File.separator
                    + FileUtils.getFilenameByTime("img_", ".jpg");
        }
        return takePicPath;
    }

    /**
     * 压缩后的图片路径，压缩失败时为原路径
     */
    public String getImageCompressPath(String path) {
        // Needs the context set by initalize to locate the cache folder.
        String compressed = ImageUtils.SavethumbnailImagesFit(path, FileUtils.getPathContext(context, PATH_CACHE_COMPRESS), compressSize);
        return compressed == null ? path : compressed;
    }

    public void onUpImgActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Canceled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PIC) {
            // The photo is added only if the camera actually wrote the file.
            if (takePicPath != null && new File(takePicPath).exists()) {
                add(takePicPath);
            }
        } else if (requestCode == REQUEST_PICK_PIC && data != null) {
            // A list of paths under "imagePaths" takes priority; otherwise the single returned Uri
            // is resolved to a file path.
            ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_IMAGE_PATHS);
            if (paths != null) {
                for (String path : paths) {
                    add(path);
                }
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    add(FileTool.getFilePath(context, uri));
                }
            }
        }
    }

    private void add(String path) {
        // Rejects null, duplicates and anything past the cap. With totalSize 3, two images already
        // chosen and four more picked, only the first new one is kept.
        if (path != null && drr.size() < totalSize && !drr.contains(path)) {
            drr.add(path);
        }
    }
}
