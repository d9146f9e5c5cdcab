/*
 * Paged message-list response: err and flag carry the outcome, data holds the ChildMessageDataBean
 * items, and totalCount, totalPage and sysdate are all kept as Strings that need parsing before
 * use as numbers.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class ChildMessageBean {

    /**
     * err : 操作失败!
     * totalCount : 1
     * flag : 0
     * data : [{"messageId":1,"isRead":"1","messageTitle":"mm测试1","messageSubTitle":"222222222","messageContent":{"messageHead":"111","messageUrl":"2","messageDetails":"2"},"messageResult":"1","jumpUrl":"2","msgTypeId":"1","taskName":"33","taskType":"4"}]
     */

    public String err;
    public String totalCount;
    public String flag;
    public String sysdate;

    public String totalPage;
    public List<ChildMessageDataBean> data;
}
