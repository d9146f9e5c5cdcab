/*
 * A serializable record of one news item: text, media URLs, source and creator fields as strings,
 * engagement counts as ints, and video length and size as longs.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.bean;

import java.io.Serializable;

/**
 * Description 头条 资讯对象
 */
public class NewsListBean implements Serializable {
	public String  id,title,content,source,thumbnailsPicUrl,videoUrl,picUrl,picTip,createTime,createUserId,createUserName,typeId,hspConfigBaseinfoId,hspConfigBaseinfoName,htmlContent,contentUrl;
	public int stick,newsType,	hits,praise,comments,collections,shares,isCollection;
	public long videoLength;
	public long videoSize;
}
