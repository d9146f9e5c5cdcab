/*
 * One message in a group question-and-answer thread, holding text, up to three pictures with tips,
 * an audio clip with its duration and play state, a creation time and a UI flag for whether to
 * show the timestamp. toString prints every field.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * 群问答
 */
public class GroupAskInfoItem {

    public boolean isShowTime;// 是否显示时间
    public String groupAskId;// 问
    public String receiveId;// 问／答ID
    public String sex;
    public String communityName;
    /***** 用户问:name 医生答:name 居民答:communityName *****/
    public String name;
    public String userId;// 用户ID
    public String content;// 提问内容
    public int type;
    /**
     * 用户问 1、2、3 图片链接 居民答 空 医生答 1、2 图片链接，3 视频时长（单位是秒）、视频链接
     **/
    public String picUrl1;
    public String picTip1;
    public String picUrl2;
    public String picTip2;
    public String picUrl3;
    public String picTip3;
    public String audioUrl;
    public int audioTime;
    public int playStatus;
    /**
     * Stored as a long, and toString prints this raw number rather than a formatted time.
     */
    public long createTime;// 时间

    /**
     * Builds the text by plain concatenation, so null String fields appear as "null" and ints and
     * longs appear as decimal numbers.
     */
    @Override
    public String toString() {
        return "GroupAskInfoItem [groupAskId=" + groupAskId + ", receiveId="
                + receiveId + ", sex=" + sex + ", communityName="
                + communityName + ", name=" + name + ", userId=" + userId
                + ", content=" + content + ", type=" + type + ", picUrl1="
                + picUrl1 + ", picTip1=" + picTip1 + ", picUrl2=" + picUrl2
                + ", picTip2=" + picTip2 + ", picUrl3=" + picUrl3
                + ", picTip3=" + picTip3 + ", audioUrl=" + audioUrl
                + ", audioTime=" + audioTime + ", playStatus=" + playStatus
                + ", createTime=" + createTime + ", isShowTime=" + isShowTime
                + "]";
    }
}
