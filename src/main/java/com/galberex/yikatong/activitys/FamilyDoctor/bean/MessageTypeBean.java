/*
 * Holds the same list of MessageTypeDataBean as MessageTaskTypeResult, plus a sysdate string.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class MessageTypeBean {

    public String sysdate;
    public String err;
    public String flag;
    public List<MessageTypeDataBean> data;


}
