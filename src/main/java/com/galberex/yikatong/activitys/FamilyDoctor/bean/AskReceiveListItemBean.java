/*
 * Holds one received ask entry as strings: who sent it, its type, text or audio content, and up to
 * three pictures.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class AskReceiveListItemBean {
    public String receiveId;
    public String askId;
    public String residentId;
    public String residentName;
    public String residentAge;
    public String residentSex;
    public String residentAreaName;//地址
    public String residentHeadUrl;
    public String type;
    public String content;
    public String audioUrl;
    public String audioTime;
    /**
     * Pictures occupy three fixed slots, each picUrlN paired with picTipN, so a fourth picture has
     * no field.
     */
    public String picUrl1;
    public String picUrl2;
    public String picUrl3;
    public String playStatus;
    public String picTip1;
    public String picTip2;
    public String picTip3;
    public String createTime;

}
