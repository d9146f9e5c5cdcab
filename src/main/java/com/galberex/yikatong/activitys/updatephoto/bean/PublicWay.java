/*
 * Static process-wide state: any code may change num or add activities, and nothing here clears
 * the list.
 */
package com.galberex.yikatong.activitys.updatephoto.bean;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图流程共用的数据：打开着的选图页面和一次最多可选的图片数。
 */
public class PublicWay {
    public static List<Activity> activityList = new ArrayList<Activity>();

    public static int num = 9;
}
