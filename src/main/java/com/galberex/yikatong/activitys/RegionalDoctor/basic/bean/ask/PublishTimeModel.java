/*
 * Plain holder pairing a display string, a long time value and an isForceShow flag.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ask;

/**
 * 描述：咨询发布时间模型
 */
public class PublishTimeModel {
    public String timeString;
    public long timeValue;
    public boolean isForceShow;
}
