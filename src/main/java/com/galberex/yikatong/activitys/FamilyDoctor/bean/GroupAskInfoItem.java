/*
 * One entry in a group ask thread, mostly as strings: sender, type, text, audio, up to three
 * pictures and ids.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class GroupAskInfoItem {

    public String receiveId;
    public String name;
    public String sex;
    public String type;
    public String communityName;
    public String groupAskId;
    public String status;
    /**
     * Three fixed picture slots, each picUrlN paired with picTipN.
     */
    public String picUrl1;
    public String picUrl2;
    public String picUrl3;
    public String picTip1;
    public String picTip2;
    public String picTip3;
    public String audioUrl;
    public String audioTime;
    public String playStatus;
    public String content;
    public String createTime;
    public String userId;
    public String doctorId;
    public String notifyId;
    public String userType;
    public String residentHeadUrl;
    /**
     * Primitive boolean that defaults to false on each new instance; it is the only non-String
     * field here.
     */
    public boolean isShowTime;

}
