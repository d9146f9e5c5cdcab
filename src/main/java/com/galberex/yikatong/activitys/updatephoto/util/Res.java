/*
 * Looks up resource ids by name at run time through the application context, so callers need no
 * Context.
 */
package com.galberex.yikatong.activitys.updatephoto.util;

import android.content.Context;

import com.galberex.yikatong.application.MyApplication;

/**
 * 按名字查找应用的资源。
 */
public class Res {

    private static int getId(String name, String type) {
        Context context = MyApplication.applicationContext;
        // getIdentifier returns 0 when no resource matches, and getString then fails on that id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getWidgetID(String name) {
        return getId(name, "id");
    }

    public static String getString(String name) {
        return MyApplication.applicationContext.getString(getId(name, "string"));
    }
}
