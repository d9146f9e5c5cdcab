/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters.
 */
package com.galberex.yikatong.util;

import java.security.MessageDigest;

public class EncryptUtils {
	// 字符串进行MD5加密
	public static String EncodingMD5(String pwd) {
		MessageDigest md5 = null;
		try {
			// 创建MessageDigest类的一个新实例
			md5 = MessageDigest.getInstance("MD5");
			// 对字符串的UTF-8字节计算摘要
			byte[] secretBytes = md5.digest(pwd.toString().getBytes("UTF-8"));
			// 每个字节转为两位十六进制，不足两位前补0
			StringBuilder md5code = new StringBuilder();
			for (int i = 0; i < secretBytes.length; i++) {
				// Masking with 0xFF turns each signed byte into 0 to 255, so byte -1 becomes "ff"
				// instead of a sign-extended value.
				String tmp = Integer.toHexString(secretBytes[i] & 0xFF);
				if (tmp.length() == 1) {
					// Single-digit results are padded, so 0x0A gives "0a" instead of "a".
					md5code.append("0");
				}
				md5code.append(tmp);
			}
			return new String(md5code);
		} catch (Exception e) {
			// Any failure, including null input, returns null.
			return null;
		}
	}
}
