/*
 * Response for one notice's detail: data is a ResidentNoticeListDataBean holding the notice and
 * its list of ResidentNoticeListDataReceiveBean entries.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class ResidentNoticeListBean {

    /**
     * err : 操作成功！
     * flag : 0
     * data : {"createTime":"string","doctorNotifyReceiveList":[{"createTime":"string","picUrl1":"string","audioUrl":"string","tip1":"string","receiveId":"string","audioTime":0,"userId":"string","userType":"string","content":"string","playStatus":"string"}],"doctorId":"string","readCount":"string","pic1":"string","notifyId":"string","name":"","title":"string","content":"string","tip1":"string","audioTime":0}
     */

    public String err;
    public String flag;
    /**
     * This wrapper is not Serializable, unlike its data bean, so pass data rather than this object
     * through Java serialization.
     */
    public ResidentNoticeListDataBean data;
}
