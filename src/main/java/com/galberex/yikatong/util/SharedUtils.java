/*
 * Stores and reads values in the private "share_data" SharedPreferences file, choosing the entry
 * type from the value's runtime class. Boolean, Integer, Long and Float get typed entries, and
 * everything else is stored as text. A map of strings is saved as one Gson JSON string. A value
 * must be read back with a default of the type it was written with.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 描述：	      SharedPreferences存取
 */
public class SharedUtils {
    public static final String FILE_NAME = "share_data";

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other object, Double included, is saved by its toString, so a Double 1.5 reads
            // back as the string "1.5". A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously, while later reads see the new value at once.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        // The default's type chooses the getter, so an entry stored as Integer and read with a
        // Long default throws ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default, or one of any other type, reads the entry as a string.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void putMap(Context context, String key, Map<String, String> map) {
        // The whole map becomes one JSON string; saving again replaces it rather than merging.
        getSp(context).edit().putString(key, new Gson().toJson(map)).apply();
    }

    /**
     * 未保存过时返回null
     */
    public static Map<String, String> getMap(Context context, String key) {
        String json = getSp(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass captures Map<String, String> so Gson builds a
        // string-keyed map.
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
