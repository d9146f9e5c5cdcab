package com.galberex.yikatong.activitys.RegionalDoctor.event;

/**
 * 标签变化event
 */
public class ManageResidentTagEvent extends BaseEvent {

    /**
     * 居民标签
     */
    public String userTag;
}
