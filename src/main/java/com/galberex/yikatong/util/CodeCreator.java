/*
 * Turns a string into a QR code bitmap with ZXing. The string is encoded as UTF-8 with no margin
 * into a BitMatrix of the requested size. Each module is then copied into an ARGB pixel array as
 * opaque black or white, and that array fills the bitmap.
 */
package com.galberex.yikatong.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class CodeCreator {

	private static int blackColor = 0xFF000000;
	private static int whiteColor = 0xFFFFFFFF;

	public static Bitmap createQRCode(String str) throws WriterException {
		// Uses a default size of 400 by 400 pixels.
		return createQRCode(str, 400, 400);
	}

	public static Bitmap createQRCode(String str, int widthPix,
			int heightPix) throws WriterException {
		// Null or empty input returns null instead of a bitmap, so callers must check the result.
		if (str == null || str.equals("")) {
			return null;
		}
		// 构造一个编码参数
		Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// A zero margin removes the quiet zone, so the code runs right up to the bitmap's edges.
		hst.put(EncodeHintType.MARGIN, 0);
		// 生成指定尺寸的二维矩阵
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
		// 二维矩阵转为一维像素数组(每行前width个元素是第一行)
		int width = matrix.getWidth();
		// The pixel array is sized from the matrix's own dimensions rather than from the requested
		// ones.
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Pixels are stored row by row. With width 400, the module at x 5, y 2 goes to
					// index 2*400+5 = 805.
					pixels[y * width + x] = blackColor;// 该位置用黑色点
				} else {
					pixels[y * width + x] = whiteColor;// 该位置用白色点
				}

			}
		}

		Bitmap bimap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// The stride equals the width because the rows are packed with no gaps between them.
		bimap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bimap;
	}
}
