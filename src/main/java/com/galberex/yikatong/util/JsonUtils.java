/*
 * Wraps Gson to turn objects into JSON strings and back, building a fresh GsonBuilder on every
 * call from the flags passed in. Each toJson overload forwards to the six-argument form, which
 * falls back to "{}" or "[]" instead of throwing. Each fromJson overload reaches one of two
 * four-argument forms, which return null on empty input or on a syntax error. Before parsing, both
 * forms rewrite empty string literals to null. getValue reads a single key with org.json instead
 * of Gson.
 */
package com.galberex.yikatong.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.SqlDateTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json处理工具类
 */
public class JsonUtils {

	/**
	 * 默认的字符串，json解析失败时，对于JavaBean对象的json数据返回 "{}" 对于集合类型的，则返回 "[]"
	 */
	public static final String EMPTY_JSON = "{}";
	/**
	 * 空Json字符串 - []
	 */
	public static final String EMPTY_JSON_ARRAY = "[]";
	
	/**
	 * 空字符串 - ""
	 */
	public static final String EMPTY = "";
	
	/**
	 * 默认的日期格式
	 */
	public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
	/**
	 * 默认的JSON数据版本号 1.0
	 */
	public static final Double SINCE_VERSION_10 = 1.0d;
	/**
	 * 默认的JSON数据版本号 1.1
	 */
	public static final Double SINCE_VERSION_11 = 1.1d;
	/**
	 * 默认的JSON数据版本号 1.2
	 */
	public static final Double SINCE_VERSION_12 = 1.2d;

	/**
	 * 把JavaBean对象转换成JSON字符串。<br>
	 * 通过此方法得到的JSON字符串，使用{@link #fromJson(String, TypeToken)}，
	 * {@link #fromJson(String, Class)}系列方法可以还原JavaBean对象或对象集合。<br>
	 * <p>
	 * Note: 当bean中包含transient型属性时，则默认的转换不会将该数据转换成JSON字符串
	 * </p>
	 * @param obj
	 *            待转换的JavaBean对象
	 * @param objType
	 *            待转换的JavaBean对象类型，为空时将按<code>obj.getClass()</code>取值
	 * @param serializeNulls
	 *            是否需要把NULL属性转换为JSON字符串，true 转换，false 不转换
	 * @param version
	 *            版本号，建议用 {@link #SINCE_VERSION_10}，
	 *            {@link #SINCE_VERSION_11}，{@link #SINCE_VERSION_12} <br>
	 *            <b>注意：</b>使用该参数时，需要检测对象是否实现了
	 *            {@link com.google.gson.annotations.Since @Since}、
	 *            {@link com.google.gson.annotations.Until @Until}注释，
	 *            若没有实现，则此版本控制将不起作用
	 * @param datePattern
	 *            默认的日期显示格式, {@link #DEFAULT_DATE_PATTERN}
	 * @param excludesFieldsWithoutExpose
	 *            是否开启Expose注释字段导出,只有用@Expose注释的字段才导出
	 * @return JSON字符串，转换失败时返回 "{}" 或 "[]"
	 */
	public static String toJson(Object obj, Type objType,
			boolean serializeNulls, Double version, String datePattern,
			boolean excludesFieldsWithoutExpose) {
		// A null object returns "{}" before any builder is made, even when objType names a
		// collection type.
		if (null == obj)
			return EMPTY_JSON;

		// A new builder per call means no configuration is shared between calls; each flag only
		// adds a setting, so false leaves Gson's default.
		GsonBuilder builder = new GsonBuilder();
		if (serializeNulls)
			builder.serializeNulls();
		if (null != version)
			builder.setVersion(version);
		// Only null and "" fall back to the default, so setDateFormat is called on every path; a
		// blank " " is passed through unchanged.
		if (isEmpty(datePattern))
			datePattern = DEFAULT_DATE_PATTERN;
		builder.setDateFormat(datePattern);
		// When true, fields lacking @Expose are dropped; every shorter overload without this flag
		// passes true, so toJson(obj) exports only @Expose fields.
		if (excludesFieldsWithoutExpose)
			builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		String json;
		try {
			// Passing objType lets Gson see generic element types, for example new
			// TypeToken<List<Bean>>(){}.getType(), which the runtime class of obj cannot supply.
			if (null != objType)
				json = gson.toJson(obj, objType);
			else
				json = gson.toJson(obj);
		} catch (Exception e) {

			// obj cannot be null here because of the early return, so getClass() cannot throw
			// inside the handler.
			Log.v("JSON转换出错:", "目标对象 " + obj.getClass().getName()
					+ " 转换 JSON 字符串时，发生异常！", e);

			// Collection-like values and arrays fall back to "[]" and everything else to "{}"; for
			// example a failing ArrayList yields "[]" and a failing bean yields "{}".
			if ((obj instanceof Collection) || (obj instanceof Iterator)
					|| (obj instanceof Enumeration) || obj.getClass().isArray()) {
				json = EMPTY_JSON_ARRAY;
			} else {
				json = EMPTY_JSON;
			}
		}
		return json;
	}

	public static String toJson(Object obj) {
		return toJson(obj, null, false, null, null, true);
	}

	public static String toJson(Object obj, String datePattern) {
		return toJson(obj, null, false, null, datePattern, true);
	}

	public static String toJson(Object obj, Double version) {
		return toJson(obj, null, false, version, null, true);
	}

	public static String toJson(Object obj, boolean excludesFieldsWithoutExpose) {
		return toJson(obj, null, false, null, null, excludesFieldsWithoutExpose);
	}

	public static String toJson(Object obj, Double version,
			boolean excludesFieldsWithoutExpose) {
		return toJson(obj, null, false, version, null,
				excludesFieldsWithoutExpose);
	}

	public static String toJson(Object obj, Type objType) {
		return toJson(obj, objType, false, null, null, true);
	}

	public static String toJson(Object obj, Type objType, Double version) {
		return toJson(obj, objType, false, version, null, true);
	}

	public static String toJson(Object obj, Type objType,
			boolean excludesFieldsWithoutExpose) {
		return toJson(obj, objType, false, null, null,
				excludesFieldsWithoutExpose);
	}

	public static String toJson(Object obj, Type objType,
			Double version, boolean excludesFieldsWithoutExpose) {
		return toJson(obj, objType, false, version, null,
				excludesFieldsWithoutExpose);
	}

	/**
	 * 把Json字符串转换成指定类型的JavaBean对象。<br>
	 * 此方法可用于和{@link #toJson(Object)} 系列方法生成的Json字符串进行对象的还原。
	 * 
	 * @param json
	 *            JSON字符串
	 * @param type
	 *            JSON字符串所表示JavaBean对象的TypeToken，这里可以通过new
	 *            TypeToken<>(){}获取
	 * @param datePattern
	 *            默认的日期显示格式，{@link #DEFAULT_DATE_PATTERN}
	 * @param serializeNulls
	 *            是否开启NULL属性的序列化
	 * @return 转换得到的对象，失败时返回 null
	 */
	public static <T> T fromJson(String json, TypeToken<T> type,
			String datePattern, boolean serializeNulls) {

		// null or "" input returns null without building a Gson instance.
		if (isEmpty(json)) {
			return null;
		}

		// Every pair of adjacent double quotes not preceded by a backslash becomes null, so an
		// empty string field never reaches the bean as "".
		json = json.replaceAll("(?<!\\\\)\"\"", "null");

		T t = null;
		GsonBuilder builder = new GsonBuilder();
		if (serializeNulls)
			builder.serializeNulls();
		if (isEmpty(datePattern))
			datePattern = DEFAULT_DATE_PATTERN;

		builder.setDateFormat(datePattern);

		// Date and java.sql.Date get their own adapters; registered explicitly, they are consulted
		// ahead of the date pattern set above for fields of exactly those types.
		UtilDateTypeAdapter utilDateTypeAdapter = new UtilDateTypeAdapter();
		SqlDateTypeAdapter sqlDateTypeAdapter = new SqlDateTypeAdapter();
		builder.registerTypeAdapter(Date.class, utilDateTypeAdapter);// 处理时间类型转换问题
		builder.registerTypeAdapter(java.sql.Date.class, sqlDateTypeAdapter);

		Gson gson = builder.create();
		try {
			// Only JsonSyntaxException is caught and turned into a null result; any other runtime
			// exception from Gson reaches the caller.
			t = gson.fromJson(json, type.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Log.e("json转换出错:", json + " 无法转换为 "
					+ type.getRawType().getName() + " 对象!", e);
		}
		return t;
	}

	/**
	 * 把Json字符串转换成指定类型的JavaBean对象，使用默认的日期格式。
	 * 
	 * @param json
	 *            JSON字符串
	 * @param type
	 *            JSON字符串所表示JavaBean对象的TypeToken，这里可以通过new
	 *            TypeToken<>(){}获取
	 * @param serializeNulls
	 *            是否开启NULL属性的序列化
	 * @return 转换得到的对象，失败时返回 null
	 */
	public static <T> T fromJson(String json, TypeToken<T> type,
			boolean serializeNulls) {
		return fromJson(json, type, null, serializeNulls);
	}

	public static <T> T fromJson(String json, TypeToken<T> type) {
		// Uses the default date pattern and passes serializeNulls as true.
		return fromJson(json, type, null, true);
	}

	public static <T> T fromJson(String json, Class<T> classOfT,
			String datePattern, boolean serializeNulls) {

		if (isEmpty(json)) {
			return null;
		}

		// Same empty-literal rewrite as the TypeToken form; for example {"name":"","age":3}
		// becomes {"name":null,"age":3} before parsing.
		json = json.replaceAll("(?<!\\\\)\"\"", "null");

		T t = null;
		GsonBuilder builder = new GsonBuilder();
		if (serializeNulls)
			builder.serializeNulls();
		if (isEmpty(datePattern))
			datePattern = DEFAULT_DATE_PATTERN;

		builder.setDateFormat(datePattern);

		// Unlike the TypeToken form, no date adapters are registered here, so Date fields go
		// through Gson's own date handling configured with the pattern.
		Gson gson = builder.create();
		try {
			// A Class cannot carry generic parameters, so for a List target the elements are not
			// converted to beans; the TypeToken overload is needed for typed collections.
			t = gson.fromJson(json, classOfT);
		} catch (JsonSyntaxException e) {
			Log.v("json 转换出错:", json + " 无法转换为 " + classOfT.getName()
					+ " 对象!", e);
		}
		return t;
	}

	/**
	 * 把Json字符串转换成指定类型的JavaBean对象，使用默认的日期格式。
	 * 
	 * @param json
	 *            JSON字符串
	 * @param classOfT
	 *            JSON字符串所表示JavaBean对象的Class类型
	 * @param serializeNulls
	 *            是否开启NULL属性的序列化
	 * @return 转换得到的对象，失败时返回 null
	 */
	public static <T> T fromJson(String json, Class<T> classOfT,
			boolean serializeNulls) {
		return fromJson(json, classOfT, null, serializeNulls);
	}

	public static <T> T fromJson(String json, Class<T> classOfT) {
		return fromJson(json, classOfT, null, true);
	}

	/**
	 * 判断字符串是否为空. 如果字符串为空, 则返回 <code>true</code>.
	 * 
	 * @param str
	 *            输入的字符串
	 * @return 为空返回 <code>true</code>， 不为空返回 <code>false</code>。
	 */
	public static boolean isEmpty(String str) {
		// Whitespace is not treated as empty: " " returns false.
		return null == str || "".equals(str);
	}


	public static String getValue(String s,String name){
		String content=null;
		try {
			// Parses s afresh on every call; invalid JSON is logged and null is returned.
			JSONObject obj = new JSONObject(s);
			// With a null fallback a missing key yields null, and non-string values are returned
			// as their text, e.g. {"n":5} with name "n" gives "5".
			content=obj.optString(name,null);
		} catch (JSONException e) {
			Log.e("JsonUtils.getValue",e.getMessage(),e);
		}
		return content;
	}
}
