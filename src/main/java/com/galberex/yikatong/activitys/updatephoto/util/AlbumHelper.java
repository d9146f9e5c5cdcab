/*
 * Singleton that queries MediaStore for external images, newest modified first, and groups them
 * into ImageBucket objects by bucket id. init must run before the first getImagesBucketList call,
 * because the query uses the resolver it stores. Results stay cached in bucketList until a refresh
 * is requested.
 */
package com.galberex.yikatong.activitys.updatephoto.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galberex.yikatong.activitys.updatephoto.bean.ImageBucket;
import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读出手机里的所有图片，按所在文件夹分组。
 */
public class AlbumHelper {
    private static AlbumHelper instance;

    private ContentResolver cr;
    private final List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
    /**
     * Lets repeat calls without refresh skip the media query.
     */
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * Only the first context's resolver is kept; later calls change nothing.
     */
    public void init(Context context) {
        if (cr == null) {
            cr = context.getContentResolver();
        }
    }

    /**
     * @param refresh true时重新读取媒体库，否则用上次读到的结果
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // Returns a copy so callers can remove or reorder buckets without touching the cache,
        // though the buckets and items themselves are shared.
        return new ArrayList<ImageBucket>(bucketList);
    }

    private void buildImagesBucketList() {
        bucketList.clear();
        // LinkedHashMap keeps folders in the order they first appear, so the folder with the most
        // recently modified image comes first.
        Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cur != null) {
            try {
                while (cur.moveToNext()) {
                    // Indexes follow the columns array: 0 is the file path, 1 the bucket id.
                    String path = cur.getString(0);
                    String bucketId = cur.getString(1);
                    ImageBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        buckets.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.setImagePath(path);
                    bucket.imageList.add(item);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cur.close();
            }
        }
        // A null cursor leaves the list empty but still marks it built, so later non-refresh calls
        // return empty without querying again.
        bucketList.addAll(buckets.values());
        hasBuildImagesBucketList = true;
    }
}
