/*
 * Holds push permission names as string constants; the nested class only groups them, and nothing
 * here checks permissions.
 */
package com.galberex.yikatong;

public final class Manifest {
	
	public static final class permission {
		/** 拥有此权限的程序, 才能接受到当前程序发送的推送信息 */
		public static final String JPUSH_MESSAGE="com.galberex.yikatong.permission.JPUSH_MESSAGE";
		public static final String yikatong="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.galberex.yikatong";
	}
	
}
