/*
 * Response for one question thread. data holds the question itself as ResidentAskDataAskBean, its
 * replies as a list of ResidentAskDatareceiveListBean, and the doctor and resident avatars, the
 * resident's age and sex, and the area name.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class ResidentAskBean {

    /**
     * err : 操作成功！
     * data : {"docHeadUrl":"string","residentHeadUrl":"string","residentAge":"string","residentSex":"string","receiveList":[{"createTime":"string","picUrl1":"string","seeStatus":"string","audioUrl":"string","type":"string","askId":"string","picUrl3":"string","audioTime":0,"receiveId":"string","picTip3":"string","content":"string","picTip2":"string","picTip1":"string","playStatus":"string","picUrl2":"string"}],"ask":{"residentName":"string","shutSign":"string","doctorId":"string","createTime":"string","picTip2":"string","picTip1":"string","rdStatus":"string","residentId":"string","status":"string","content":"string","doctorName":"string","seeStatus":"string","picUrl2":"string","ddStatus":"string","picUrl1":"string","picTip3":"string","picUrl3":"string","judgeSign":"string","createUserId":"string","askId":"string"},"residentAreaName":"string"}
     */

    public String err;
    public String flag;
    /**
     * If the response lacks data or its receiveList, these fields stay null, so check them before
     * reading nested values.
     */
    public ResidentAskDataBean data;
}
