/*
 * Response listing question summaries as ResidentAskListDataBean rows, each carrying ids, names, a
 * text, only the first picture and its tip, and several status flags, all as Strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class ResidentAskListBean {
    /**
     * err : 操作成功
     * data : [{"shutSign":"1","judgeSign":"1","status":"0","createTime":"2018-04-05 16:25","doctorId":"docId1","doctorName":"华佗","content":"新发布","seeStatus":"0","picTip1":"","picUrl1":"","rdStatus":"0","residentId":"residentId1","ddStatus":"0","residentName":"张三","askId":"3a9c3fa615ef4cc0aa0df70a10fb5499","createUserId":""},{"shutSign":"1","judgeSign":"1","status":"0","createTime":"2018-04-05 16:25","doctorId":"docId1","doctorName":"华佗","content":"新发布","seeStatus":"0","picTip1":"http://123.jpg","picUrl1":"http://*****.jpg","rdStatus":"0","residentId":"residentId1","ddStatus":"0","residentName":"张三","askId":"3d832194fbc14c1fa2b7d5e8b15f2af4","createUserId":""}]
     */

    public String err;
    public String flag;
    /**
     * A missing data key leaves this list null rather than empty, so guard before iterating.
     */
    public List<ResidentAskListDataBean> data;
}
