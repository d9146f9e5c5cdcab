/*
 * Wraps android.util.Log so that every call is skipped unless the public, mutable isDebug flag is
 * true. One-argument forms use the fixed TAG, while two-argument forms take the caller's tag.
 */
package com.galberex.yikatong.util;

import android.util.Log;

/**
 * Debug 相关日志工具类
 * 
 * <p>Debug Log utility
 * 
 */

public class L {

	/**
	 * Debug模式的 TAG名称
	 */
	private static final String TAG = "Lawyer";

	/**
	 * 是否开启Debug模式，若否，则不显示任何日志信息在Log Cat窗口
	 */
	public static boolean isDebug = true;

	/**
	 * Throws even when reached by reflection, so the class serves only as a holder for static
	 * methods.
	 */
	private L() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 打印信息日志，TAG 为 Lawyer
	 * 
	 */
	public static void i(String msg) {
		if (isDebug) {
			// A null message is logged as the text "null"; only the single-argument i and d forms
			// make this substitution.
			Log.i(TAG, msg == null ? "null" : msg);
		}
	}

	/**
	 * 打印调试日志，TAG 为 Lawyer
	 * 
	 */
	public static void d(String msg) {
		if (isDebug) {
			Log.d(TAG, msg == null ? "null" : msg);
		}
	}

	/**
	 * 打印错误日志，TAG 为 Lawyer
	 * 
	 */
	public static void e(String msg) {
		if (isDebug) {
			Log.e(TAG, msg);
		}
	}

	public static void e(String msg, Throwable cause) {
		if (isDebug) {
			// Appends the cause's toString to the message and also passes the throwable so Log
			// prints its stack trace.
			Log.e(TAG, msg + ":" + cause, cause);
		}
	}

	public static void v(String msg) {
		if (isDebug) {
			Log.v(TAG, msg);
		}
	}

	/**
	 * 指定 TAG，用于信息日志
	 * 
	 */
	public static void i(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, msg);
		}
	}

	/**
	 * 指定 TAG，用于调试日志
	 * 
	 */
	public static void d(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, msg);
		}
	}

	/**
	 * 指定 TAG，用于错误日志
	 * 
	 */
	public static void e(String tag, String msg) {
		if (isDebug) {
			Log.e(tag, msg);
		}
	}

	/**
	 * 指定 TAG，用于详细日志
	 * 
	 */
	public static void v(String tag, String msg) {
		if (isDebug) {
			Log.v(tag, msg);
		}
	}
}
