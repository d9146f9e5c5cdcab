/*
 * Response listing message categories as MessageTypeDataBean entries, with err, flag and a sysdate
 * string beside them.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class MessageTypeBean {

    /**
     * err : 操作成功!
     * flag : 0
     * data : [{"sum":"0","lastCreateTime":"","taskName":"","tumTypeId":"4","taskType":"","lastContent":"","unReadNum":"0"}]
     */

    public String err;
    public String flag;
    public String sysdate;

    public List<MessageTypeDataBean> data;
}
