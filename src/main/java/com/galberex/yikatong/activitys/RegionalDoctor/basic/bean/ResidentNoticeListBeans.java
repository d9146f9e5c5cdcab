/*
 * List counterpart of ResidentNoticeListBean: data holds ResidentNoticeListDataBeans notice
 * summaries rather than one detailed notice.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class ResidentNoticeListBeans {

    /**
     * err : 操作失败!
     * flag : 0
     * data : [{"residentId":"string","createTime":"string","doctorId":"string","readCount":"string","pic1":"string","notifyId":"string","name":"string","content":"string"}]
     */

    public String err;
    public String flag;
    public List<ResidentNoticeListDataBeans> data;
}
