/*
 * Loads, downsamples, rotates and encodes bitmaps. getSmallBitmap decodes a file in two passes,
 * first for the bounds only and then at a sample size from calculateInSampleSize, and rotates the
 * result by the EXIF angle that readPictureDegree returns, using rotateBitmap. getBitmapFromUri
 * resolves a Uri to a file path through FileTool and downsamples by a fixed width rule.
 * bitmapToBase64 turns a bitmap into PNG bytes encoded as Base64 text. I/O failures are printed
 * and come back as null or a zero angle instead of exceptions.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap工具类
 */
public class BitmapUtils {
	/**
	 * Returns null for a null bitmap or on an IOException; otherwise returns the Base64.DEFAULT
	 * text of the PNG bytes, which includes line breaks.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
				baos.flush();
				baos.close();
				result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closing in finally also covers the path where compress or flush threw before the
			// close inside the try.
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	public static Bitmap getSmallBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight, so the sample size can be chosen
		// before any pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, 160,240);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		Bitmap bm=BitmapFactory.decodeFile(filePath, options);
		// A missing or undecodable file ends here, before the EXIF read.
		if (bm == null) {
			return null;
		}
		// 按EXIF方向旋转图片
		int degree = readPictureDegree(filePath);
		bm = rotateBitmap(bm, degree);
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 15, baos);
		} finally {
			try {
				if (baos != null)
					baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bm;
	}
	
	public static int calculateInSampleSize(BitmapFactory.Options options,  
            int reqWidth, int reqHeight) {  
 // 源图片的高度和宽度  
		 final int height = options.outHeight;
		 final int width = options.outWidth;
		 // Stays 1 when the image already fits the requested box; otherwise the larger rounded
		 // ratio wins. Example: 3000 wide by 4000 high against 160 by 240 gives heightRatio
		 // round(16.67)=17 and widthRatio round(18.75)=19, so 19.
		 int inSampleSize = 1;
		 if (height > reqHeight || width > reqWidth) {
			 final int heightRatio = Math.round((float) height / (float) reqHeight);
			 final int widthRatio = Math.round((float) width / (float) reqWidth);
			 inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
		 }
		 return inSampleSize;
	 }
 // 旋转  
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
 		if(bitmap == null) {
 			return null;
 		}
 		int width =  bitmap.getWidth();
 		int height = bitmap.getHeight();
 		Matrix matrix = new Matrix();
 		matrix.postRotate(orientationDegree);
 		return Bitmap.createBitmap(bitmap,0,0, width, height, matrix,true);
 	}
 		
    public static int readPictureDegree(String path) {
        int degree = 0;

        try {

            ExifInterface exifInterface = new ExifInterface(path);

            // A missing tag defaults to normal, which falls through the switch like any other
            // unlisted value and leaves 0.
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:

                    degree = 90;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:

                    degree = 180;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:

                    degree = 270;

                    break;

            }

        } catch (IOException e) {

            e.printStackTrace();

        }

        return degree;

    }

	public static Bitmap getBitmapFromUri(Uri uri, Context activity){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(FileTool.getFilePath(activity,uri), options);
		// Integer division sets the sample size: a 1000-pixel-wide image gives 1000/300 = 3, and
		// narrower than 300 keeps the default full size.
		if (options.outWidth >= 300) {
			options.inSampleSize = options.outWidth / 300;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(FileTool.getFilePath(activity,uri), options);
	}
}
