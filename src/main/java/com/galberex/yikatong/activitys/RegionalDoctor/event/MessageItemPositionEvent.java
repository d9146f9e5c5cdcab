package com.galberex.yikatong.activitys.RegionalDoctor.event;

/**
 * 签约居民消息列表中选中ITEM脚标的消息
 *
 */
public class MessageItemPositionEvent {
    /**
     * 操作标识
     */
    public int flag;

    /**
     * 删除按钮使用参数业务ID
     */
    public String recordId;

    /**
     * 删除按钮使用参数居民ID
     */
    public String residentId;

    /**
     * 删除按钮使用参数isContract
     */
    public int isContract;
    /**
     * 数据Id
     */
    public Long msgId;
}
