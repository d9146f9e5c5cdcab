/*
 * Serializable record for one news item, holding its text, media link, popularity counters and the
 * viewer's like and bookmark state. The fixed serialVersionUID lets saved instances be read back
 * after compatible class changes, and toString prints every field.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.io.Serializable;

public class NewsInfoBean implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -6531294344167892807L;

    public long newsId;// 新闻ID
    public String source;// 来源
    public String title;// 标题
    public String content;// 分享内容
    public int newsType;// 新闻类型
    public String videoLength;// 视频数据
    public String picUrl;// url
    public String picTip;
    public int negative;// 0:热/1:旧闻
    public int praise;// 0点赞 /1 未点赞
    public int currpn;// 第几页 0 /1
    public int ispraise;// 否点过赞或踩
    public int hits;// 热度(0普通,>1热点)
    public int comments;// 评论数量
    public long createTime;// 发表时间
    /**
     * Unlike the int flags above, this is a String, so compare it to "1" or "2" as text.
     */
    public String isCollect;// 是否收藏(1:已收藏,2:未收藏)

    @Override
    public String toString() {
        // Plain concatenation: null Strings print as "null" and createTime prints as the raw long.
        return "NewsInfoBean [newsId=" + newsId + ", source=" + source
                + ", title=" + title + ", content=" + content + ", newsType="
                + newsType + ", videoLength=" + videoLength + ", picUrl="
                + picUrl + ", picTip=" + picTip + ", negative=" + negative
                + ", praise=" + praise + ", currpn=" + currpn + ", ispraise="
                + ispraise + ", hits=" + hits + ", comments=" + comments
                + ", createTime=" + createTime + ", isCollect=" + isCollect
                + "]";
    }

}
