/*
 * Loads assets/config.properties once when the class initialises and serves typed lookups from it.
 * A load failure is only printed, which leaves the table empty so every lookup falls back.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.js;

import com.galberex.yikatong.util.NaNN;

import java.io.InputStream;
import java.util.Properties;

/**
 * 配置文件工具类
 */
public class PropertiesUtil {
	private static Properties props = null;

	static {
		if (props == null) {
			props = new Properties();
		}
		try {
			InputStream in = PropertiesUtil.class.getResourceAsStream("/assets/config.properties");
			props.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getProperty(String key){
		return props.getProperty(key);
	}
	
	public static Integer getIntegerProperty(String key, Integer defaultValue) {
		String val = props.getProperty(key);
		// A value that passes NaNN.isNotNull but is not numeric makes parseInt throw
		// NumberFormatException, which is not caught.
		if (NaNN.isNotNull(val)) {
			return Integer.parseInt(val);
		}
		return defaultValue;
	}
	
	
	public static boolean getBoolean(String key,boolean defaultValue){
		String val = props.getProperty(key);
		if (NaNN.isNotNull(val)) {
			try{
				// Boolean.valueOf gives true only for "true" in any letter case, so any other
				// present value yields false rather than defaultValue.
				return Boolean.valueOf(val);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
}
