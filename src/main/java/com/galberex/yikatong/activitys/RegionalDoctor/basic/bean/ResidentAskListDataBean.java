package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * List row for a question; it carries fewer picture fields than the detail view.
 */
public class ResidentAskListDataBean {

    /**
     * shutSign : 1
     * judgeSign : 1
     * status : 0
     * createTime : 2018-04-05 16:25
     * doctorId : docId1
     * doctorName : 华佗
     * content : 新发布
     * seeStatus : 0
     * picTip1 :
     * picUrl1 :
     * rdStatus : 0
     * residentId : residentId1
     * ddStatus : 0
     * residentName : 张三
     * askId : 3a9c3fa615ef4cc0aa0df70a10fb5499
     * createUserId :
     */

    public String shutSign;
    public String judgeSign;
    public String status;
    public String createTime;
    public String doctorId;
    public String doctorName;
    public String content;
    public String seeStatus;
    public String picTip1;
    public String picUrl1;
    public String rdStatus;
    public String residentId;
    public String ddStatus;
    public String residentName;
    public String askId;
    public String createUserId;
}
