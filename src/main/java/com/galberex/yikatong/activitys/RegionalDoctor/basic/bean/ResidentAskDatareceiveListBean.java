package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * One reply; audioTime and the time fields are Strings here.
 */
public class ResidentAskDatareceiveListBean {
    /**
     * audioTime : 0
     * picUrl1 :
     * type : 1
     * audioUrl :
     * picTip1 :
     * receiveId : 604fa18f53d342e4854fb3dec6f7d597
     * picUrl2 :
     * picTip2 :
     * seeStatus : 1
     * content : 科过于夸张过于夸张
     * createTime : 1522722000000
     * picUrl3 :
     * picTip3 :
     * playStatus : 1
     * askId : 56722009422b4c83ae2c1e699eb275f1
     */

    public String audioTime;
    public String picUrl1;
    public String type;
    public String audioUrl;
    public String picTip1;
    public String receiveId;
    public String picUrl2;
    public String picTip2;
    public String seeStatus;
    public String content;
    public String createTime;
    public String picUrl3;
    public String picTip3;
    public String playStatus;
    public String askId;
}
