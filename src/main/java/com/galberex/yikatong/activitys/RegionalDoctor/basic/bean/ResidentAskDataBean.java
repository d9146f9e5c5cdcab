package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

/**
 * Question detail: header info, the question in ask, and its replies in receiveList.
 */
public class ResidentAskDataBean {

    public String docHeadUrl;
    public String residentHeadUrl;
    public String residentAge;
    public String residentSex;
    /**
     * createTime : 1522978400000
     * picUrl1 :
     * seeStatus : 1
     * audioUrl :
     * type : 0
     * askId : 58b8a9081c014e2bbabc4afa40e1c36d
     * picUrl3 :
     * audioTime : 0
     * receiveId : xinxissssssssss
     * picTip3 :
     * content : s
     * picTip2 :
     * picTip1 :
     * playStatus : 1
     * picUrl2 :
     */

    public List<ResidentAskDatareceiveListBean> receiveList;
    /**
     * residentName :
     * shutSign : 0
     * doctorId : 801a5411a77d4da2b16b05a47e9bf6f4
     * createTime : 1522978400000
     * picTip2 :
     * picTip1 :
     * rdStatus : 0
     * residentId : bd40423b-5dfa-4ca1-b702-f67e6f792075
     * status : 1
     * content : ddddddddddddddddddddddddddd
     * seeStatus : 1
     * picUrl2 :
     * ddStatus : 0
     * picUrl1 :
     * picTip3 :
     * picUrl3 :
     * judgeSign : 0
     * askId : 58b8a9081c014e2bbabc4afa40e1c36d
     */

    public ResidentAskDataAskBean ask;
    public String residentAreaName;
}
