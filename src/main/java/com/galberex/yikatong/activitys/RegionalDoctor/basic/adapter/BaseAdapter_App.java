/*
 * Abstract list adapter base that keeps the constructing Context and a LayoutInflater built from
 * it, for subclasses to inflate rows with.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class BaseAdapter_App extends BaseAdapter {
    /**
     * 上下文
     */
    protected final Context mContext;
    /**
     * inflater
     */
    protected final LayoutInflater mInflater;

    public BaseAdapter_App(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
}
