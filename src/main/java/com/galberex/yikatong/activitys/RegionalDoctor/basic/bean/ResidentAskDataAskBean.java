package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * The question itself; the sample shows createTime as epoch milliseconds in a String.
 */
public class ResidentAskDataAskBean {
    /**
     * createTime : 1522978400000
     * rdStatus : 0
     * doctorId : 801a5411a77d4da2b16b05a47e9bf6f4
     * residentId : bd40423b-5dfa-4ca1-b702-f67e6f792075
     * status : 1
     * content : ddddddddddddddddddddddddddd
     * picTip2 :
     * seeStatus : 1
     * picUrl2 :
     * ddStatus : 0
     * picTip1 :
     * picUrl1 :
     * picTip3 :
     * picUrl3 :
     * residentName :
     * judgeSign : 0
     * shutSign : 0
     * askId : 58b8a9081c014e2bbabc4afa40e1c36d
     */

    public String createTime;
    public String rdStatus;
    public String doctorId;
    public String residentId;
    public String status;
    public String content;
    public String doctorName;
    public String picTip2;
    public String seeStatus;
    public String picUrl2;
    /**
     * rdStatus and ddStatus are separate string flags; the sample shows "0" for both.
     */
    public String ddStatus;
    public String picTip1;
    public String picUrl1;
    public String picTip3;
    public String picUrl3;
    public String residentName;
    public String judgeSign;
    public String shutSign;
    public String createUserId;
    public String askId;
}
