/*
 * Event that the collection adapter posts on EventBus when a row's delete button is tapped.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

/**
 *  点击收藏item 要删除的问题
 *  传递数据
 *
 */
public class AttainmentCollectionItemPositionEvent {
    public int flag;// 要删除项的位置
    public Long msgId;
}
