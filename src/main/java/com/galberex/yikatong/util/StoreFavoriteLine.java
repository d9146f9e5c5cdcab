/*
 * Persists the list of favourite bus lines as one Gson JSON string in the "favourite_line"
 * preferences file. Access goes through a lazily created single instance that holds no state of
 * its own. Saving always replaces the whole list, and reading never returns null.
 */
package com.galberex.yikatong.util;

import android.content.Context;

import com.galberex.yikatong.activitys.Traffic.Model.FavouriteLineBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：	      收藏的公交线路
 */
public class StoreFavoriteLine {
    private static StoreFavoriteLine mStore;
    private static final String FILE_NAME = "favourite_line";
    private static final String KEY = "lines";

    private StoreFavoriteLine() {
    }

    public static StoreFavoriteLine getInstance() {
        if (mStore == null) {
            mStore = new StoreFavoriteLine();
        }
        return mStore;
    }

    public void saveFavouriteLineList(Context context, List<FavouriteLineBean> list) {
        // A null list is serialized as "null", which reads back as an empty list.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(list)).apply();
    }

    public List<FavouriteLineBean> getFavouriteLineList(Context context) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY, null);
        List<FavouriteLineBean> list = json == null ? null
                : new Gson().<List<FavouriteLineBean>>fromJson(json, new TypeToken<List<FavouriteLineBean>>() {
        }.getType());
        // A missing entry and stored JSON null both give a fresh empty ArrayList, so callers can
        // add to it and save it back.
        return list == null ? new ArrayList<FavouriteLineBean>() : list;
    }
}
