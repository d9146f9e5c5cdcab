package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * Notice content with up to three pictures, each with its own tip.
 */
public class NoticeFirstDataBean {
    /**
     * readCount : 1
     * audioUrl :
     * pic1 :
     * tip1 :
     * pic2 :
     * tip2 :
     * pic3 :
     * tip3 :
     * notifyId : f4ca7ed6-8748-453f-9f41-dd121234e1ed
     * title : 咯哟玩游戏XI
     * audioTime : 0
     * content : Fgghhg
     */

    public String createTime;
    public String doctorId;
    public String readCount;
    public String audioUrl;
    public String pic1;
    public String tip1;
    public String pic2;
    public String tip2;
    public String pic3;
    public String tip3;
    public String notifyId;
    public String title;
    /**
     * Held as a String here, while other beans use a number for audioTime.
     */
    public String audioTime;
    public String content;
}
