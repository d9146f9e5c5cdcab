/*
 * Event holding a scanned result string and its source flag.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.event;

public class ZxingEvent {
    public String flag; // 扫码来源标识

    public String result;
}
