/*
 * Persists route search history as one Gson JSON string in the "route_search_history" preferences
 * file. Access goes through a lazily created single instance with no state of its own. Saving
 * replaces the whole stored list, so callers keep any ordering or size limit themselves, and
 * reading never returns null.
 */
package com.galberex.yikatong.util;

import android.content.Context;

import com.galberex.yikatong.activitys.Traffic.Model.RouteSearchHistoryBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：	      路线搜索历史
 */
public class StoreTrafficSearchHistory {
    private static StoreTrafficSearchHistory mStore;
    private static final String FILE_NAME = "route_search_history";
    private static final String KEY = "history";

    private StoreTrafficSearchHistory() {
    }

    public static StoreTrafficSearchHistory getInstance() {
        if (mStore == null) {
            mStore = new StoreTrafficSearchHistory();
        }
        return mStore;
    }

    public void saveRouteHistoryList(Context context, List<RouteSearchHistoryBean> list) {
        // A null list is serialized as "null", which reads back as an empty list.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(list)).apply();
    }

    public List<RouteSearchHistoryBean> getRouteHistoryList(Context context) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY, null);
        List<RouteSearchHistoryBean> list = json == null ? null
                : new Gson().<List<RouteSearchHistoryBean>>fromJson(json, new TypeToken<List<RouteSearchHistoryBean>>() {
        }.getType());
        // A missing entry and stored JSON null both give a fresh empty ArrayList that callers can
        // add to and save again.
        return list == null ? new ArrayList<RouteSearchHistoryBean>() : list;
    }
}
