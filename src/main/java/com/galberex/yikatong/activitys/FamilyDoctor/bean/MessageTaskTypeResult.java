/*
 * Response wrapper holding a list of MessageTypeDataBean entries, with err and flag but no
 * sysdate.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class MessageTaskTypeResult {

    public String err;
    public String flag;
    public List<MessageTypeDataBean> data;


}
