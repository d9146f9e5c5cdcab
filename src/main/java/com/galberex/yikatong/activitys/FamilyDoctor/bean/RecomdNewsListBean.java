/*
 * Describes one recommended news item: ids, title, type, content and picture links, author doctor,
 * tag and video length. Every field is a string, including the read count held in comments.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class RecomdNewsListBean {

    public String createTime;
    public String newsId;
    public String recordId;
    public String title;
    public String newsType;
    public String contentUrl;
    public String picUrl;
    public String comments;//阅读量
    public String doctorName;
    public String doctorId;
    public String source;
    public String tag;
    public String type;
    public String videoLength;

}
