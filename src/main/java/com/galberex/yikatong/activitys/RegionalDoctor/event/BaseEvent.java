/*
 * Base event carrying a target page and a source page.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.event;

public class BaseEvent {
    /**
     * 目标页面
     */
    public String target;


    /**
     * 来源页面
     */
    public String source;


}
